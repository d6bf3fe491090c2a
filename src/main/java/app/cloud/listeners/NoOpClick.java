/*
 * A click listener that does nothing, with one shared instance for any view that needs an inert
 * handler.
 */
package app.cloud.listeners;

import android.view.View;

public final class NoOpClick implements View.OnClickListener {

    public static final NoOpClick INSTANCE = new NoOpClick();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
