package app.keyboard2;

import app.keyboard.KeyboardController.ArrowKeyCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for downward arrow key navigation in gallery interface.
 *
 * Input/Output Contract:
 * - Down arrow click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_DOWN) -> forwarded to the gallery's key callback
 */
public final class DownArrowListener implements View.OnClickListener {

    public final FilesGalleryPopup host;

    public DownArrowListener(FilesGalleryPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Sends one ACTION_DOWN with no matching ACTION_UP. host.keyCallback must implement
        // ArrowKeyCallback, or the cast throws ClassCastException when the button is clicked.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        ((ArrowKeyCallback) host.keyCallback).sendKeyEvent(event);
    }
}
