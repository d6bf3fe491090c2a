/*
 * Animator listener for a fade-out. On start it fades the content layout's s view, and t if
 * visible, from opaque to transparent over 180 ms with no delay. On end it calls e() on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int index;

    public SnackbarHideListener(BaseTransientBottomBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        // Alpha is reset to 1 first so the fade starts fully opaque even if an earlier animation
        // left it partway.
        contentLayout.s.setAlpha(1f);
        contentLayout.s.animate().alpha(0f).setDuration(180)
                .setStartDelay(0)
                .start();
        // A t view that is not VISIBLE keeps its alpha untouched.
        if (contentLayout.t.getVisibility() == View.VISIBLE) {
            contentLayout.t.setAlpha(1f);
            contentLayout.t.animate().alpha(0f).setDuration(180)
                    .setStartDelay(0)
                    .start();
        }
    }
}
