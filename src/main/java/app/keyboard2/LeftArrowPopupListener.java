package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for left arrow navigation in note keyboard popup.
 *
 * Input/Output Contract:
 * - Left arrow button click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_LEFT) -> forwarded to the popup's key listener
 */
public final class LeftArrowPopupListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public LeftArrowPopupListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Each press, and each repeat while the button is held, sends its own ACTION_DOWN.
        // keyListener must be an InputCallback or the cast throws.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        ((InputCallback) popup.keyListener).handleKeyEvent(event);
    }
}
