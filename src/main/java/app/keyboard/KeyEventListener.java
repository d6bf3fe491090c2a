package app.keyboard;

import android.view.KeyEvent;

import app.keyboard2.CloudNotesPopup;

/**
 * CloudPopupListener implementation that forwards key events dispatched from
 * the CloudNotesPopup to the current InputConnection.
 *
 * <p>If a null KeyEvent is received, the tracked popups are dismissed.
 * Otherwise, the key event is forwarded to the editor's InputConnection.</p>
 */
public final class KeyEventListener implements CloudNotesPopup.CloudPopupListener {
    public final KeyboardController controller;

    public KeyEventListener(KeyboardController controller) {
        this.controller = controller;
    }

    public final void onKeyEvent(KeyEvent keyEvent) {
        if (keyEvent == null) {
            // A null event acts as the close signal for every tracked popup.
            this.controller.dismissPopups();
        } else {
            // This uses the connection stored at createView(), not the live one from
            // getInputConnection().
            this.controller.inputConnection.sendKeyEvent(keyEvent);
        }
    }
}
