/*
 * Receives the result of an asynchronous messaging-token request. On failure it shows a toast with
 * the task's exception. On success it shows a dialog holding the token, with share and copy
 * buttons, and writes the token to the log.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.launcher.NkLauncherAct;

import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final NkLauncherAct activity;

    @Override
    public final void onComplete(Task<String> task) {
        Objects.requireNonNull(activity);
        // Returning here means no dialog and no log line appear when the token could not be
        // fetched.
        if (!task.isSuccessful()) {
            activity.utils.showToast(new StringBuilder("Fetching FCM registration token failed\n").append(task.getException()).toString(), 2);
            return;
        }
        String token = task.getResult();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
        builder.setMessage(token);
        builder.setPositiveButton("share", new ShareTokenClickListener(activity, token));
        builder.setNeutralButton("Copy", (dialog, which) -> activity.utils.copyToClipboard(token));
        builder.create().show();
        activity.utils.logInfo("FbToken FCM registration token: " + token);
    }

    public FcmTokenListener(NkLauncherAct activity) {
        this.activity = activity;
    }
}
