/*
 * ViewPager that fades pages as they slide, using a transformer installed in the constructor, and
 * that ignores two exceptions thrown while deciding whether to intercept a touch.
 */
package com.obbeFen.common.FzUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context , attributeSet);
        FadePageTransformer transformer = new FadePageTransformer();
        // Passing false keeps the default child drawing order.
        setPageTransformer(false, transformer);
    }

    public final class FadePageTransformer implements PageTransformer {
        @Override
        public final void transformPage(View view, float position) {
            view.setAlpha(position >= -1.0f && position <= 1.0f ? 1.0f : 0.0f);
            if (position <= -1.0f || position >= 1.0f) {
                view.setAlpha(0.0f);
            } else {
                // Alpha is 1 - |position| inside (-1, 1), so a page a quarter of the way off
                // screen (0.25) shows at 0.75, and pages at or beyond ±1 are invisible.
                view.setAlpha(position != 0.0f ? 1.0f - Math.abs(position) : 1.0f);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When the superclass throws one of these exceptions, the event is not intercepted and
        // goes on to the child view.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            return false;
        }
    }
}
