package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for upward arrow navigation in note keyboard popup.
 *
 * Input/Output Contract:
 * - Up arrow button click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_UP) -> forwarded to the popup's key listener
 */
public final class UpArrowPopupListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public UpArrowPopupListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Called on press and then repeatedly while the button is held, and each call builds a
        // fresh ACTION_DOWN. keyListener must implement InputCallback.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        ((InputCallback) popup.keyListener).handleKeyEvent(event);
    }
}
