/*
 * Runs after a note has been deleted: it hides progress and marks prefs as changed. For a note
 * with a stored image, it starts deleting that image, and NoteImageDeleteSuccess or
 * ImageDeleteFailure reports the result to the callback. A note without an image reports success
 * to the callback straight away.
 */
package app.cloud.listeners;

import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;

public final class NoteDeleteSuccess implements com.google.android.gms.tasks.OnSuccessListener {

    private final FazlBaseAct activity;
    private final NoteNk note;
    private final ResultCallback callback;

    public NoteDeleteSuccess(FazlBaseAct activity, NoteNk note, ResultCallback callback) {
        this.activity = activity;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object ignore) {
        activity.utils.hideProgress();
        activity.prefs.setChanged(true);
        // An image counts only when photo info is set and the URL is non-null, non-empty and not
        // equal to "NoImage"; any other note takes the else branch.
        boolean isPhotoNote = note.getPhotoInfo()!=null && note.getImageUrl()!=null && !note.getImageUrl().isEmpty() && !note.getImageUrl().equals("NoImage");
        if (isPhotoNote) {
            // Progress is shown again for the image delete, right after being hidden for the note
            // delete.
            activity.utils.showProgress();
            // Delete the note's image from storage as well
            com.google.firebase.storage.StorageReference pictures = activity.cloud.imageRefFor(note);
            com.google.android.gms.tasks.Task task = pictures.delete();
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new NoteImageDeleteSuccess(activity, callback, note));
            task.addOnFailureListener(new ImageDeleteFailure(activity, callback));

        } else {
            callback.onResult(true, "Note Deleted !!");
        }
        // This toast runs in both branches before the image delete completes, so it confirms only
        // the note delete.
        activity.utils.showToast(activity.ctx.getString(R.string.del_succ), Toast.LENGTH_LONG);
    }
}
