/*
 * Click handler for the close view of the note keyboard popup: a click passes a null key to the
 * popup's key listener.
 */
package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.view.View;

/**
 * Sends a null key to the input callback; handleKey decides what that means.
 */
public final class CloseClickListener implements View.OnClickListener {

    /**
     * host.keyListener must be an InputCallback, or the cast in onClick throws ClassCastException.
     */
    public final NoteKeyboardPopup host;

    public CloseClickListener(NoteKeyboardPopup popup) {
        this.host = popup;
    }

    @Override
    public final void onClick(View view) {
        ((InputCallback) host.keyListener).handleKey(null);
    }
}
