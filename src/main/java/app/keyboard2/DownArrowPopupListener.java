package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Operation handler for downward arrow navigation in note keyboard popup.
 *
 * Input/Output Contract:
 * - Down arrow button click: KeyEvent(ACTION_DOWN, KEYCODE_DPAD_DOWN) -> forwarded to the popup's key listener
 */
public final class DownArrowPopupListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public DownArrowPopupListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // RepeatTouchListener calls this on press and every 100 ms while held, and each call sends
        // a new ACTION_DOWN. No ACTION_UP follows.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        ((InputCallback) popup.keyListener).handleKeyEvent(event);
    }
}
