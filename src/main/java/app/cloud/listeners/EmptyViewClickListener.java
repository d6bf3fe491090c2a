/*
 * A single shared click listener that accepts clicks and does nothing.
 */
package app.cloud.listeners;

import android.view.View;

public final class EmptyViewClickListener implements View.OnClickListener {
  public static final EmptyViewClickListener instance = new EmptyViewClickListener();
  @Override public void onClick(View v) {
    // Clicks are ignored.
  }
}
