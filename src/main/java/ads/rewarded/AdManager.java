/*
 * Loads banner, native and rewarded ads through Google Mobile Ads, gated by a flag read once at
 * construction from AppPrefs. Every container-based banner entry point funnels into
 * loadBanner(Activity, View), which builds an AdView, adds it and loads it via loadBanner(View).
 * The last banner loaded is kept so onPause and onStop can pause or destroy it. Rewarded ads do
 * not consult the flag and are shown as soon as they load.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.dialog.AppPrefs;

/**
 * The app's ads: banners, native ads and the rewarded ad. Nothing is shown while the user has an
 * active subscription or reward time (AppPrefs.isSubscribed).
 */
public class AdManager {
    public final Context context;
    public final AppPrefs helper;
    // false while the user is ad-free
    public boolean enabled;
    public AdView banner;

    public AdManager(Context context) {
        this.context = context;
        this.helper = new AppPrefs(context);
        // Read only here, so a subscription that starts or ends later is not seen until a new
        // AdManager is built.
        this.enabled = !helper.isSubscribed();
    }

    public void loadBanner(View adView) {
        if (adView == null) {
            return;
        }
        if (!enabled) {
            adView.setVisibility(View.GONE);
            return;
        }
        // Kept in the field so onPause and onStop can reach it; a later call replaces it, so only
        // the most recent banner is paused or destroyed.
        banner = (AdView) adView;
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Puts a new banner into the container; the container hides while the user is ad-free. */
    public void loadBanner(Activity activity, View container) {
        if (container == null) {
            return;
        }
        if (!enabled) {
            container.setVisibility(View.GONE);
            return;
        }
        // The cast below requires container to be a ViewGroup, or it throws ClassCastException;
        // the new view is attached before its ad request starts.
        AdView adView = new AdView(activity);
        ((ViewGroup) container).addView(adView);
        loadBanner(adView);
    }

    /**
     * Forwards to loadBanner(View) with no extra behaviour.
     */
    public void loadBannerAd(View adView) {
        loadBanner(adView);
    }

    public void showBanner(Activity activity, View container) {
        loadBanner(activity, container);
    }

    public void showAdIn(Activity activity, View container) {
        loadBanner(activity, container);
    }

    public void loadAd(Activity activity, View container) {
        loadBanner(activity, container);
    }

    public void loadAds(Activity activity, View container) {
        loadBanner(activity, container);
    }

    /** The template stays empty until an ad is served; it hides while the user is ad-free. */
    public void loadNativeAd(View template) {
        // Only hides the template; when ads are enabled nothing is requested here, so the template
        // keeps whatever it already shows.
        if (template != null && !enabled) {
            template.setVisibility(View.GONE);
        }
    }

    public void showNativeAd(TemplateView template) {
        loadNativeAd(template);
    }

    /** Loads a rewarded ad and shows it; the listener runs only when the ad grants its reward. */
    public void loadRewardedAd(Activity activity, String adUnitId, OnUserEarnedRewardListener listener, Runnable onFailed) {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Shown immediately with the caller's activity; no reference to the ad is kept, so
                // it cannot be shown again later.
                rewardedAd.show(activity, listener);
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                // onFailed must not be null, because it is run on every load failure.
                onFailed.run();
            }
        });
    }

    public void onPause() {
        if (banner != null) {
            banner.pause();
        }
    }

    public void onStop() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
