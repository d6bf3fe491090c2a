/*
 * Makes smoothScrollToPosition use its own scroller, which brings the target item to a point one
 * fifth of the way into the list instead of just into view, and which moves at 20 ms per inch of
 * travel.
 */
package com.obbeFen.common.FzUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterLayoutManager extends LinearLayoutManager {

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Lines up the point one fifth into the view with the point one fifth into the box
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // For example, with a box from 0 to 1000 and a view from 500 to 600, the result is 200
            // - (20 + 500) = -320, which moves the view so that it starts at 180.
            return (boxEnd - boxStart) / 5 + boxStart - ((viewEnd - viewStart) / 5 + viewStart);
        }

        @Override
        public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 20.0f / displayMetrics.densityDpi;
        }
    }

    /**
     * The constructor with attribute arguments is the one used when the layout manager is named in
     * XML.
     */
    public CenterLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call builds a new scroller, and the State argument is not used.
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
