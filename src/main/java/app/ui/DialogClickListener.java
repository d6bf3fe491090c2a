/*
 * Handles a dialog button press in one of two ways chosen by the kind given at construction: kind
 * 0 sends the user to the store listing, and any other kind records privacy consent and hides the
 * privacy notice.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.NkLauncherAct;

import java.util.Objects;

import app.dialog.AppPrefs;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final NkLauncherAct activity;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every kind other than 0 takes the consent path.
        switch (this.kind) {
            case 0:
                activity.utils.openPlayStore();
                return;
            default:
                Objects.requireNonNull(activity.prefs);
                AppPrefs.sharedPreferences.edit().putBoolean("PrivacyAgreed", true).apply();
                activity.findViewById(R.id.tvPrivacy).setVisibility(View.GONE);
                return;
        }
    }

    public DialogClickListener(NkLauncherAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
