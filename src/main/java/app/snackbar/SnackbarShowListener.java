/*
 * Mirror of the hide listener for a fade-in. On start, the s view, and t if visible, go from
 * transparent to opaque over 180 ms after a 70 ms delay. On end, f() is called on the bar.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.f();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        // Alpha is zeroed before animating so the views stay hidden during the 70 ms delay; the
        // fade ends 70 + 180 = 250 ms after start.
        contentLayout.s.setAlpha(0f);
        contentLayout.s.animate().alpha(1f).setDuration(180)
                .setStartDelay(70)
                .start();
        if (contentLayout.t.getVisibility() == View.VISIBLE) {
            contentLayout.t.setAlpha(0f);
            contentLayout.t.animate().alpha(1f).setDuration(180)
                    .setStartDelay(70)
                    .start();
        }
    }
}
