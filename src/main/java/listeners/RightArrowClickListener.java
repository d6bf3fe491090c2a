/*
 * Click handler that turns a tap into a key press for the popup.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;

/**
 * Right arrow of the cloud notes popup: sends DPAD_RIGHT to the popup's key listener.
 */
public final class RightArrowClickListener implements View.OnClickListener {
    public final CloudNotesPopup popup;
    public final int kind;

    public RightArrowClickListener(CloudNotesPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((KeyEventListener) popup.keyListener).onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }
}
