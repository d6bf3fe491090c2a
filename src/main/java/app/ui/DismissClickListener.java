/*
 * Closes the given dialog when a view is clicked and then asks the activity to load a rewarded ad.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import java.util.Objects;

public final class DismissClickListener implements View.OnClickListener {
    public final PremiumOptionsChooserAct activity;
    public final AlertDialog dialog;

    public DismissClickListener(PremiumOptionsChooserAct activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumOptionsChooserAct act = this.activity;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(act);
        // Dismissing first keeps the dialog from staying over the screen while the ad load runs.
        dialog.dismiss();
        act.loadRewardedAd(act);
    }
}
