/*
 * Turns the keyboard's Go or Send action in a text field into a click on the activity's
 * openWaButton.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obbeFen.common.launcher.NkLauncherAct;

import java.util.Objects;

public final class SubmitEditorListener implements TextView.OnEditorActionListener {
    public final NkLauncherAct activity;

    public SubmitEditorListener(NkLauncherAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Objects.requireNonNull(activity);
        boolean isHandled = false;
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
            activity.openWaButton.performClick();
            isHandled = true;
        }
        // True tells the framework the action was handled; any other action returns false so the
        // default editor handling runs.
        return isHandled;
    }
}
