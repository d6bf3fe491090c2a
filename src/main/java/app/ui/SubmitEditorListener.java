package app.ui;

import android.view.KeyEvent;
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
        // IME actions "go" and "send" trigger the button
        if (actionId == 2 || actionId == 4) {
            activity.openWaButton.performClick();
            isHandled = true;
        }
        return isHandled;
    }
}
