/*
 * Holds the app helper and makes sure one shared AppPrefs instance exists.
 */
package app.cloud.listeners;

import android.content.Context;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;

public final class SettingsHolder {
    public static SettingsHolder instance;
    public AppHelper store;

    public SettingsHolder(Context context) {
        store = AppHelper.getInstance(context);

        // Locking on AppPrefs.class means concurrent constructions create only one AppPrefs. An
        // existing instance is kept.
        synchronized (AppPrefs.class) {
            if (AppPrefs.instance == null) {
                AppPrefs.instance = new AppPrefs(context);
            }
        }
    }
}
