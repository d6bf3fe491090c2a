/*
 * Completion listener for the note update that PhotoDeleteSuccess issues after a photo delete. It
 * ends the progress indicator. On success it records the note in recents and reports it; otherwise
 * it reports the task's error.
 */
package app.cloud.listeners;

import android.widget.ImageView;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PhotoInfoClearedCallback implements OnCompleteListener {

    public final FazlBaseAct activity;
    public final NoteNk note;
    public final CloudNoteActions.ResultCallback callback;

    public PhotoInfoClearedCallback(FazlBaseAct activity, NoteNk note, CloudNoteActions.ResultCallback callback) {
        this.activity = activity;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        // Progress hides before either branch, so it never stays up after this callback.
        activity.utils.hideProgress();

        // callback.onResult runs exactly once, either with true and the note as JSON or with false
        // and the localized message from task.getException().
        if (task.isSuccessful()) {
            // Recents get the already-mutated note, whose language is empty and whose updated
            // value was set just before the write.
            RecentManager.updateCloud(activity.prefs, activity.utils.getTimestampValue(), note);
            // toJsonString is called after the local changes, so the JSON carries them.
            callback.onResult(true, note.toJsonString());
            // Load the note image into a throwaway view so it gets cached.
            com.bumptech.glide.Glide.with(activity).load(note.getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new ImageView(activity));
        } else {
            callback.onResult(false, task.getException().getLocalizedMessage());
        }
    }
}
