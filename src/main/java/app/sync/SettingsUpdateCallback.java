/*
 * Settings update callback that writes the outcome and message to the controller's device helper
 * debug log and changes nothing else.
 */
package app.sync;

import app.cloud.listeners.CloudSettingsUpdater;
import app.keyboard.KeyboardController;

/**
 * Result of the keyboard's daily settings update: only logged.
 */
public final class SettingsUpdateCallback implements CloudSettingsUpdater.UpdateCallback {
    public final KeyboardController controller;
    public final int kind;

    public SettingsUpdateCallback(KeyboardController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success, String message) {
        // With success true and message "ok", the line reads "settings update: true ok".
        controller.deviceHelper.logDebug("settings update: " + success + " " + message);
    }
}
