package app.keyboard2;

import app.keyboard.KeyboardController.ArrowKeyCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for rightward arrow key navigation in gallery interface.
 *
 * Input/Output Contract:
 * - Right arrow click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_RIGHT) -> forwarded to the gallery's key callback
 */
public final class RightArrowListener implements View.OnClickListener {

    public final FilesGalleryPopup host;

    public RightArrowListener(FilesGalleryPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // One ACTION_DOWN per click and no ACTION_UP. host.keyCallback has to implement
        // ArrowKeyCallback, otherwise the cast throws ClassCastException when clicked.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        ((ArrowKeyCallback) host.keyCallback).sendKeyEvent(event);
    }
}
