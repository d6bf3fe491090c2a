/*
 * Gives one shared click listener whose handler reads KbAlertPopup.DEFAULT_FLAGS into a local and
 * changes no state.
 */
package app.keyboard2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int flags = KbAlertPopup.DEFAULT_FLAGS;
    }
}
