/*
 * Finishes deleting a photo note once its image has been removed from storage: it hides progress,
 * marks prefs as changed and reports success.
 */
package app.cloud.listeners;

import android.widget.ImageView;

import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;

public final class NoteImageDeleteSuccess implements com.google.android.gms.tasks.OnSuccessListener {

    private final FazlBaseAct activity;
    private final ResultCallback callback;
    private final NoteNk note;

    public NoteImageDeleteSuccess(FazlBaseAct activity, ResultCallback callback, NoteNk note) {
        this.activity = activity;
        this.callback = callback;
        this.note = note;
    }

    @Override
    public void onSuccess(Object ignored) {
        activity.utils.hideProgress();
        activity.prefs.setChanged(true);
        // For photo notes, this is the only success report the callback gets, since
        // NoteDeleteSuccess calls it only for notes without an image.
        callback.onResult(true, "Note and Image Deleted !!");
        com.bumptech.glide.Glide.with(activity).load(note.getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new ImageView(activity));
    }
}
