/*
 * Runnable that opens the selected cloud note in CloudNoteViewAct.
 */
package options;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.NoteNk;

import app.keyboard2.NotesAdapterCallback;

/**
 * "Edit Image or Caption" for a cloud note in the keyboard's cloud notes popup: opens the note
 * viewer, where the image and the caption can be changed.
 */
public final class OpenCloudNoteTask implements Runnable {
    public final int kind;
    public final NotesAdapterCallback callback;
    public final NoteNk note;

    public OpenCloudNoteTask(NotesAdapterCallback callback, NoteNk note, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.note = note;
    }

    @Override
    public final void run() {
        // The host's context starts the viewer, because the popup runs from the keyboard and has
        // no activity of its own.
        CloudNoteViewAct.open(callback.host.context, note);
    }
}
