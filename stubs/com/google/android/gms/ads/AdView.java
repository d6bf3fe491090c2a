// Stand-in for the Google Mobile Ads SDK banner view (com.google.android.gms.ads.AdView, not served by any
// registry). It is an empty frame: it loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: no request leaves the device. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Does nothing here, whereas the SDK's pause() pauses the ad view's extra processing.
     */
    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
