// Stand-in for the Google Mobile Ads SDK load error (com.google.android.gms.ads.LoadAdError).
package com.google.android.gms.ads;

/**
 * Has no code or message, unlike the SDK's getCode() and getMessage().
 */
public class LoadAdError {
}
