// Stand-in for the native-ad template view of Google's native ad templates sample
// (com.google.android.ads.nativetemplates.TemplateView, not served by any registry). An empty frame:
// it shows no ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only removes child views, whereas the sample's destroyNativeAd() destroys the bound native
     * ad.
     */
    public void destroyNativeAd() {
        removeAllViews();
    }
}
