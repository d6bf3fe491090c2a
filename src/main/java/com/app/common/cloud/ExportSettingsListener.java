package com.app.common.cloud;

import app.dialog.AppPrefs;
import app.zenledor.handlers.CloudCallbacks;

public final class ExportSettingsListener implements t6.f_2 {
    public final CloudSession owner;
    public final CloudSession.ResultCallback callback;

    public ExportSettingsListener(CloudSession owner, CloudSession.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void d(Object o) {
        l9.f_2 document = (l9.f_2) o;
        // A missing document ends here without saving anything or calling the callback.
        if (!document.a()) return;

        try {
            // exp_min_files and export_files are read and discarded. If either is absent or of the
            // wrong type, the catch skips saving notify_installed and the callback.
            document.g("exp_min_files").longValue();
            ((Boolean) document.b("export_files")).booleanValue();
            boolean notifyInstalled = (Boolean) document.b("notify_installed");

            AppPrefs.sharedPrefs.edit().putBoolean("notify_installed", notifyInstalled).apply();
            ((CloudCallbacks) callback).notifyNewUser();
        } catch (Exception ignored) {}
    }
}
