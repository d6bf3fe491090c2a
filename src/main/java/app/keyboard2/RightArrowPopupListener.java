package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for right arrow navigation in note keyboard popup.
 *
 * Input/Output Contract:
 * - Right arrow button click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_RIGHT) -> forwarded to the popup's key listener
 */
public final class RightArrowPopupListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public RightArrowPopupListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // RepeatTouchListener fires this once on press and every 100 ms while the button is held.
        // Each firing sends its own ACTION_DOWN to keyListener.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        ((InputCallback) popup.keyListener).handleKeyEvent(event);
    }
}
