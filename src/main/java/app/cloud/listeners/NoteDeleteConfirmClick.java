/*
 * Confirms deleting a cloud note. It removes the note from the recent list, shows progress and
 * deletes the note's document by id. The note and the caller's callback are passed to both the
 * success and failure listeners.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

public final class NoteDeleteConfirmClick implements DialogInterface.OnClickListener {

    public final FazlBaseAct activity;
    public final NoteNk note;
    public final CloudNoteActions.ResultCallback callback;

    public NoteDeleteConfirmClick(FazlBaseAct activity, NoteNk note, CloudNoteActions.ResultCallback callback) {
        this.activity = activity;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The recent entry is removed before the remote delete starts, so it is gone whatever the
        // outcome of the delete.
        RecentManager.removeCloud(activity.prefs, note.id);
        activity.utils.showProgress();
        activity.cloud.notesRef.document(note.id)
                .delete()
                .addOnSuccessListener(new NoteDeleteSuccess(activity, note, callback))
                .addOnFailureListener(new DeleteFailureCallback(activity, callback));
    }
}
