/*
 * Forwards the result of a cloud note action or a settings update to a handler picked by caseId.
 * Case 6 records on a keyboard alert popup whether its cloud note is an image, and asks the note
 * for its photo info first when the result succeeded. Any other case only writes the message to
 * the launcher's log.
 */
package app.callbacks;

import com.app.common.cloud.CloudNoteActions;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.NkLauncherAct;

import app.keyboard2.KbAlertPopup;
import app.cloud.listeners.CloudSettingsUpdater;

public final class DispatchCallback implements CloudNoteActions.ResultCallback,
        CloudSettingsUpdater.UpdateCallback {
    public final int caseId;
    public final Object target;

    @Override
    public void onResult(boolean success, String message) {
        // Case 6 expects a KbAlertPopup target. Any other caseId expects an NkLauncherAct and only
        // logs the message, ignoring success.
        switch (this.caseId) {
            case 6:
                KbAlertPopup popup = (KbAlertPopup) this.target;
                boolean isImage;
                if (success) {
                    // Called only on success, before the flag is set on the popup.
                    popup.cloudNote.getPhotoInfo();
                    isImage = true;
                } else {
                    isImage = false;
                }
                // isImageNote always ends up equal to success.
                popup.isImageNote = isImage;
                return;
            default:
                // The cast checks for NkLauncherAct, although only the utils member of FazlBaseAct
                // is used.
                FazlBaseAct launcher = (NkLauncherAct) this.target;
                launcher.utils.logInfo(message);
                return;
        }
    }

    public DispatchCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
