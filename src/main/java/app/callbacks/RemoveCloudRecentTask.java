/*
 * Removes a cloud note from the stored recents, then refreshes the keyboard's recents list from
 * the updated store.
 */
package app.callbacks;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.RecentManager;

import app.keyboard.KeyboardController;
import app.keyboard.RecentItemCallback;

/**
 * "Remove from recents" of a cloud note in the keyboard's recents strip.
 */
public final class RemoveCloudRecentTask implements Runnable {
    public final RecentItemCallback callback;
    public final NoteNk note;
    public final int kind;

    public RemoveCloudRecentTask(RecentItemCallback callback, NoteNk note, int kind) {
        this.callback = callback;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeyboardController controller = callback.controller;
        RecentManager.removeCloud(controller.prefs, note.id);
        // The list is rebuilt from prefs rather than edited in place, so it matches what
        // RecentManager now stores.
        controller.recentsAdapter.setItems(RecentManager.getRecents(controller.prefs), true);
    }
}
