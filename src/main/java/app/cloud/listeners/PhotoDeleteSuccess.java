/*
 * Success listener for a photo delete. It marks prefs as changed, clears the note's language
 * locally and in its cloud document, and stamps a new updated time. It then hands the write's
 * completion to PhotoInfoClearedCallback. The progress indicator is restarted here and hidden
 * again by that callback.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;

import java.util.HashMap;

public final class PhotoDeleteSuccess implements com.google.android.gms.tasks.OnSuccessListener {

    private final FazlBaseAct activity;
    /**
     * This note is mutated in place, so the caller's NoteNk instance sees the cleared language and
     * the new updated value.
     */
    private final NoteNk note;
    private final ResultCallback callback;

    public PhotoDeleteSuccess(FazlBaseAct activity, NoteNk note, ResultCallback callback) {
        this.activity = activity;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object ignored) {
        // Ends the first step's progress, then starts it again for the follow-up update.
        activity.utils.hideProgress();
        activity.prefs.setChanged(true);
        activity.utils.showProgress();
        // Clears the language and refreshes updated both remotely and on the local note, so the
        // object matches the stored document.
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("language", "");
        updates.put("updated", activity.utils.getTimestampLong());
        note.language = "";
        note.updated = activity.utils.getTimestampLong();
        activity.cloud.notesRef.document(note.id)
                .update(updates)
                .addOnCompleteListener(new PhotoInfoClearedCallback(activity, note, callback));
    }
}
