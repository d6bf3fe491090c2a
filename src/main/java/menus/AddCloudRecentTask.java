/*
 * Runnable that adds a cloud note to the recents with the host's current timestamp and then shows
 * a toast.
 */
package menus;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.RecentManager;

import app.keyboard2.NotesAdapterCallback;

/**
 * "Add to recents" for a cloud note in the keyboard's cloud notes popup.
 */
public final class AddCloudRecentTask implements Runnable {
    public final int kind;
    public final NotesAdapterCallback callback;
    public final NoteNk note;

    public AddCloudRecentTask(NotesAdapterCallback callback, NoteNk note, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.note = note;
    }

    @Override
    public final void run() {
        // RecentManager.updateCloud writes the note into the host's prefs; the toast comes after
        // it.
        RecentManager.updateCloud(callback.host.prefs, callback.host.deviceHelper.getTimestampValue(), note);
        callback.host.deviceHelper.showToast("Added to recents", 1);
    }
}
