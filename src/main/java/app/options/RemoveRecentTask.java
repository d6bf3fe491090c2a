/*
 * Runnable that removes a recent file from RecentManager by its source and refreshes the recents
 * list shown by the keyboard.
 */
package app.options;

import com.obbeFen.common.launcher.Recent;
import com.obbeFen.common.launcher.RecentManager;

import app.keyboard.KeyboardController;
import app.keyboard.RecentItemCallback;

/**
 * "Remove from recents" of a recent file.
 */
public final class RemoveRecentTask implements Runnable {
    public final RecentItemCallback callback;
    public final Recent recent;
    public final int kind;

    public RemoveRecentTask(RecentItemCallback callback, Recent recent, int kind) {
        this.callback = callback;
        this.recent = recent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeyboardController controller = callback.controller;
        RecentManager.removeFile(controller.prefs, recent.source);
        // The list is reread from prefs after the removal, so the adapter shows what is now
        // stored. Doing this before removeFile would bring the removed item back.
        controller.recentsAdapter.setItems(RecentManager.getRecents(controller.prefs), true);
    }
}
