/*
 * Tests the reward path of PremiumOptionsChooserAct. watchAd() sets up the activity and clicks
 * tvWatchAd in the dialog it shows. RewardedAd.testReward decides what happens next: null acts as
 * an unfilled ad, and a RewardItem acts as an earned reward.
 */
package com.obbeFen.common.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.h2net.WhatsCaption.R;

import app.dialog.AppPrefs;
import app.ui2.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumOptionsChooserActTest {
    @After
    public void noReward() {
        RewardedAd.testReward = null;
    }

    private PremiumOptionsChooserAct watchAd() {
        PremiumOptionsChooserAct act = Robolectric.buildActivity(PremiumOptionsChooserAct.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWatchAd).performClick();
        return act;
    }

    @Test
    public void unfilledAdGrantsNothing() {
        PremiumOptionsChooserAct act = watchAd();
        assertEquals(act.getString(R.string.no_ad_now), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // The key still holds the -1 default, so no subscription start was ever written.
        assertEquals(-1L, AppPrefs.mainPrefs.getLong("SubTimeStartMillis", -1L));
        assertFalse(act.prefs.isSubscribed());
    }

    @Test
    public void rewardHidesAdsForThreeHours() {
        RewardedAd.testReward = new RewardItem();
        long before = TimeUtils.currentSeconds();
        PremiumOptionsChooserAct act = watchAd();
        long start = AppPrefs.mainPrefs.getLong("SubTimeStartMillis", -1L);
        // The start is checked against TimeUtils.currentSeconds() read before and after the click,
        // so it is stored in seconds despite the key's name.
        assertTrue(start >= before && start <= TimeUtils.currentSeconds());
        assertFalse(act.adManager.enabled);
        assertTrue(act.isFinishing());
        // A start one second in the past falls well inside the three-hour window, so isSubscribed
        // must report true.
        act.prefs.setSubTimeStartMillis(TimeUtils.currentSeconds() - 1);
        assertTrue(act.prefs.isSubscribed());
    }
}
