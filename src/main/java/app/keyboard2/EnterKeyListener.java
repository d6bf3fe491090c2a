package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for the Enter key in the notes popup.
 *
 * Input/Output Contract:
 * - Enter button click: KeyEvent(ACTION_DOWN, KEYCODE_ENTER) -> forwarded to the popup's key listener
 */
public final class EnterKeyListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public EnterKeyListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Sends one ACTION_DOWN and no ACTION_UP. keyListener must implement InputCallback, or the
        // cast throws ClassCastException on click; null throws NullPointerException.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        ((InputCallback) popup.keyListener).handleKeyEvent(event);
    }
}
