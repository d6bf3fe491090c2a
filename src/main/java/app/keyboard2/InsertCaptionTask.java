/*
 * Runnable over a KbAlertPopup that inserts the popup's caption text into the keyboard's input
 * connection. The kind chosen at construction decides what follows: kind 0 records the popup's
 * cloud note in RecentManager, and any other kind hands control to the popup's primaryAction.
 */
package app.keyboard2;

import com.obbeFen.common.launcher.RecentManager;

/**
 * kind 0 commits the caption and records the cloud note. Any other kind commits the caption and
 * then runs primaryAction if set.
 */
public final class InsertCaptionTask implements Runnable {
    public final int kind;
    public final KbAlertPopup target;

    public InsertCaptionTask(KbAlertPopup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.keyboard.inputConnection.commitText(target.captionText, 1);
                // The cloud note is stamped with the popup helper's current timestamp, and only
                // after the caption is in the editor.
                RecentManager.updateCloud(target.keyboard.prefs, target.helper.getTimestampValue(), target.cloudNote);
                return;
            }
            default: {
                target.keyboard.inputConnection.commitText(target.captionText, 1);
                // primaryAction is read into a local once, so the null check and the call see the
                // same value.
                Runnable primaryAction = target.primaryAction;
                if (primaryAction != null) {
                    primaryAction.run();
                }
                return;
            }
        }
    }
}
