/*
 * Keeps an activity and its display width in pixels, read once from its resources in the
 * constructor. Later rotation or resizing does not change screenWidth.
 */
package app.ui2;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen facts of an activity, read once when it is created.
 */
public final class ActivityHelper {
    public final Activity activity;
    public int screenWidth;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
    }
}
