// Stand-in for the Google Mobile Ads SDK reward (com.google.android.gms.ads.rewarded.RewardItem).
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the SDK's getAmount() and getType().
 */
public class RewardItem {
}
