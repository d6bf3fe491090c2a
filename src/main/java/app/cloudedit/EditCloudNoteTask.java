/*
 * Runnable built for a recents-strip item that opens a cloud note through CloudNoteViewAct.
 */
package app.cloudedit;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.NoteNk;

import app.keyboard.RecentItemCallback;

/**
 * "Edit Image or Caption" of a cloud note in the recents strip: opens the cloud note screen.
 */
public final class EditCloudNoteTask implements Runnable {
    public final RecentItemCallback callback;
    public final NoteNk note;
    public final int kind;

    public EditCloudNoteTask(RecentItemCallback callback, NoteNk note, int kind) {
        this.callback = callback;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // open receives the keyboard controller's service, together with the note captured at
        // construction.
        CloudNoteViewAct.open(callback.controller.service, note);
    }
}
