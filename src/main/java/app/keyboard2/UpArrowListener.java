package app.keyboard2;

import app.keyboard.KeyboardController.ArrowKeyCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for upward arrow key navigation in gallery interface.
 *
 * Input/Output Contract:
 * - Up arrow click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_UP) -> forwarded to the gallery's key callback
 */
public final class UpArrowListener implements View.OnClickListener {
    public final FilesGalleryPopup host;

    public UpArrowListener(FilesGalleryPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // A single ACTION_DOWN goes out per click, never an ACTION_UP. The cast throws
        // ClassCastException unless host.keyCallback implements ArrowKeyCallback.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        ((ArrowKeyCallback) host.keyCallback).sendKeyEvent(event);
    }
}
