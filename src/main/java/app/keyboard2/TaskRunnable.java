package app.keyboard2;

import com.obbeFen.common.launcher.RecentManager;

import tasks.TaskRunner;

/**
 * kind 0 and 1 commit popup text. Any other kind finishes a TaskRunner.Job.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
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
                target.host.inputConnection.commitText(target.cloudNote.content, 1);
                RecentManager.updateCloud(target.host.deviceHelper, target.config.getPrefs(), target.cloudNote);
                return;
            }
            case 1: {
                KbAlertPopup target = (KbAlertPopup) this.target;
                target.host.inputConnection.commitText(target.captionText, 1);
                return;
            }
            default: {
                TaskRunner.Job target = (TaskRunner.Job) this.target;
                target.outer.finish();
                // The outer runner always finishes first. The job is cancelled and its action run
                // only while something is pending.
                if (target.pending != null) {
                    target.cancel();
                    target.action.run();
                }
                return;
            }
        }
    }
}
