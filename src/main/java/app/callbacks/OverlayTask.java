/*
 * Runs one of two overlay actions chosen by kind, with target cast to the popup that kind expects.
 */
package app.callbacks;

import app.keyboard2.CloudNotesPopup;
import app.keyboard2.KbAlertPopup;

/**
 * kind 5 ("Later" on the cloud sign-in prompt) closes the cloud notes popup; any other kind
 * ("Insert Text" of a clipboard item) commits the item's text.
 */
public final class OverlayTask implements Runnable {
    public final Object target;
    public final int kind;

    public OverlayTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((CloudNotesPopup) target).dismiss();
                return;
            default:
                KbAlertPopup popup = (KbAlertPopup) target;
                // Commits the popup's pastable item and leaves the cursor just after it; a target
                // that is not a KbAlertPopup throws ClassCastException.
                popup.keyboard.inputConnection.commitText(popup.pastableItem.text, 1);
                return;
        }
    }
}
