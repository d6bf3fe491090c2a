/*
 * Runnable that commits text from a KbAlertPopup into the keyboard's input connection; the kind
 * chosen at construction decides which text. target is typed Object, but both branches cast it to
 * KbAlertPopup, so any other type throws ClassCastException when run.
 */
package app.keyboard2;

import com.obbeFen.common.launcher.RecentManager;

/**
 * kind 0 and 1 commit popup text.
 */
public final class InsertTextTask implements Runnable {
    public final int kind;
    public final Object target;

    public InsertTextTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Commits the cloud note's own content, not captionText, then records the note through
            // RecentManager.
            case 0: {
                KbAlertPopup target = (KbAlertPopup) this.target;
                target.keyboard.inputConnection.commitText(target.cloudNote.content, 1);
                RecentManager.updateCloud(target.keyboard.prefs, target.helper.getTimestampValue(), target.cloudNote);
                return;
            }
            default: {
                // Any kind other than 0 commits captionText and records nothing in the recents.
                KbAlertPopup target = (KbAlertPopup) this.target;
                target.keyboard.inputConnection.commitText(target.captionText, 1);
                return;
            }
        }
    }
}
