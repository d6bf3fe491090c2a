package app.keyboard2;

import android.view.KeyEvent;
import android.view.View;

import app.keyboard.KeyboardController;

public final class EnterKeyClickListener implements View.OnClickListener {

    public final FilesGalleryPopup owner;

    public EnterKeyClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    /**
     * Only a key-down Enter event is built here. The key callback must be an ArrowKeyCallback.
     */
    @Override
    public void onClick(View v) {
        ((KeyboardController.ArrowKeyCallback) owner.keyCallback).handleKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
