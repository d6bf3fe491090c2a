/*
 * Shares the text captured at construction through the activity's helper when the dialog button is
 * pressed, passing an empty string as the second argument.
 */
package app.ui;

import android.content.DialogInterface;

import com.obbeFen.common.launcher.NkLauncherAct;

public final class ShareTokenClickListener implements DialogInterface.OnClickListener {
    public final NkLauncherAct activity;
    public final String text;

    public ShareTokenClickListener(NkLauncherAct activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.utils.shareText(text, "");
    }
}
