/*
 * Dialog-style activity for the rewarded ad-free offer. onCreate inflates the status view, shows
 * the active or offer text depending on prefs.isSubscribed(), and hooks the watch-ad text to a
 * DismissClickListener. loadRewardedAd asks the AdManager for a rewarded ad. A granted reward goes
 * through onOptionConfirmed, and a failure toasts and finishes.
 */
package com.obbeFen.common.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;

import app.dialog.AppHelper;
import app.ui.DismissClickListener;
import app.ui2.TimeUtils;

/**
 * The ad-free offer: watching one rewarded ad hides the ads for 3 hours (AppPrefs.isSubscribed
 * counts them from SubTimeStartMillis).
 */
public class PremiumOptionsChooserAct extends FazlBaseAct {
    public static final String REWARDED_AD_UNIT = "YOUR_REWARDED_AD_UNIT_ID";
    public AppHelper helper;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // helper is the same AppHelper the base class made, not a new one.
        helper = utils;
        View view = getLayoutInflater().inflate(R.layout.dialog_premium_options, null);
        ((TextView) view.findViewById(R.id.tvStatus)).setText(
                prefs.isSubscribed() ? R.string.ad_free_active : R.string.ad_free_offer);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ad_free_3h);
        builder.setView(view);
        // Cancel finishes the activity, so no empty screen is left behind the closed dialog.
        builder.setNegativeButton(R.string.cancel_update, (d, which) -> finish());
        // Back or a tap outside cannot close the dialog, so the buttons are the only way out.
        builder.setCancelable(false);
        dialog = builder.create();
        view.findViewById(R.id.tvWatchAd).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    /** Shows a rewarded ad; only a granted reward turns the ads off. */
    public void loadRewardedAd(PremiumOptionsChooserAct act) {
        // The first lambda runs on a reward, the second when no ad can be shown.
        act.adManager.loadRewardedAd(act, REWARDED_AD_UNIT, reward -> act.onOptionConfirmed(act), () -> {
            act.utils.showToast(act.getString(R.string.no_ad_now), 2);
            act.finish();
        });
    }

    public void onOptionConfirmed(PremiumOptionsChooserAct act) {
        // Stores the current time from TimeUtils.currentSeconds() as the start of the ad-free
        // period.
        act.prefs.setSubTimeStartMillis(TimeUtils.currentSeconds());
        // Turns off this activity's own AdManager before it finishes.
        act.adManager.enabled = false;
        act.utils.showToast(act.getString(R.string.ad_free_active), 2);
        act.finish();
    }
}
