package com.obbeFen.common.FzUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import o1.b_2;

public class HackyViewPager extends b_2 {
    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context , attributeSet);
        FadePageTransformer transformer = new FadePageTransformer();
        y(transformer);
    }

    public final class FadePageTransformer implements i_2 {
        @Override
        public final void a(View view, float f) {
            view.setAlpha(f >= -1.0f && f <= 1.0f ? 1.0f : 0.0f);
            if (f <= -1.0f || f >= 1.0f) {
                view.setAlpha(0.0f);
            } else {
                // Pages fade with distance from the centre. An offset of 0.25 or -0.25 gives alpha
                // 0.75, and at or beyond ±1 the page is hidden.
                view.setAlpha(f != 0.0f ? 1.0f - Math.abs(f) : 1.0f);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // These two exceptions from the base class are swallowed. Returning false leaves the event
        // to the child views.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            return false;
        }
    }
}
