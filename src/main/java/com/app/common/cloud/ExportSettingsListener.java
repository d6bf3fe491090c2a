/*
 * Reads a settings document and, if it exists, copies its notify_installed flag into the shared
 * preferences. The exp_min_files and export_files values are read but not kept.
 */
package com.app.common.cloud;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.dialog.AppPrefs;

public final class ExportSettingsListener implements OnSuccessListener {
    public final CloudSession owner;
    public final CloudSession.ResultCallback callback;

    public ExportSettingsListener(CloudSession owner, CloudSession.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        DocumentSnapshot document = (DocumentSnapshot) o;
        // A missing document leaves the stored preference untouched.
        if (!document.exists()) return;

        try {
            // If any of the three fields is missing or has the wrong type, the exception skips the
            // write, so notify_installed is stored only when all three read cleanly.
            document.getLong("exp_min_files").longValue();
            ((Boolean) document.get("export_files")).booleanValue();
            boolean notifyInstalled = (Boolean) document.get("notify_installed");

            AppPrefs.sharedPrefs.edit().putBoolean("notify_installed", notifyInstalled).apply();
        } catch (Exception ignored) {}
    }
}
