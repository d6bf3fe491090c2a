package app.keyboard2;

import app.keyboard.KeyboardController.ArrowKeyCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for leftward arrow key navigation in gallery interface.
 *
 * Input/Output Contract:
 * - Left arrow click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_LEFT) -> forwarded to the gallery's key callback
 */
public final class LeftArrowListener implements View.OnClickListener {

    public final FilesGalleryPopup host;

    public LeftArrowListener(FilesGalleryPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Only ACTION_DOWN is sent, with no ACTION_UP. If host.keyCallback does not implement
        // ArrowKeyCallback, the cast fails with ClassCastException at click time.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        ((ArrowKeyCallback) host.keyCallback).sendKeyEvent(event);
    }
}
