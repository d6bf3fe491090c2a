package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.launcher.NkLauncherAct;

import java.util.Objects;

import app.cloud.listeners.DialogOptionClick;

public final class FcmTokenListener implements t6.d_2 {
    public final NkLauncherAct activity;

    @Override
    public final void a(t6.i_2 task) {
        NkLauncherAct act = this.activity;
        Objects.requireNonNull(act);
        // On failure the error goes to a toast and no dialog opens.
        if (!task.q()) {
            act.utils.showToast(android.support.v4.media.c_2.d("Fetching FCM registration token failed\n").append(task.l()).toString(), 2);
            return;
        }
        // On success the token is shown in a dialog with share and copy buttons, and it is also
        // logged.
        String token = (String) task.m();
        AlertDialog.Builder builder = new AlertDialog.Builder(act.ctx);
        builder.a.g = token;
        builder.h("share", new ShareTokenClickListener(act, token));
        builder.f("Copy", new DialogOptionClick(act, token, 2));
        builder.a().show();
        act.utils.logInfo("FbToken FCM registration token: " + token);
    }

    public FcmTokenListener(NkLauncherAct activity) {
        this.activity = activity;
    }
}
