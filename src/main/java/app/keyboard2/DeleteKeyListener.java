package app.keyboard2;

import app.keyboard.KeyboardController.ArrowKeyCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for the delete key in gallery interface.
 *
 * Input/Output Contract:
 * - Delete button click: KeyEvent(ACTION_DOWN, KEYCODE_DEL) -> forwarded to the gallery's key callback
 */
public final class DeleteKeyListener implements View.OnClickListener {

    public final FilesGalleryPopup host;

    public DeleteKeyListener(FilesGalleryPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Sends KEYCODE_DEL as one ACTION_DOWN without an ACTION_UP. The cast throws
        // ClassCastException unless host.keyCallback implements ArrowKeyCallback.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        ((ArrowKeyCallback) host.keyCallback).sendKeyEvent(event);
    }
}
