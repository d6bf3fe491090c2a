/*
 * Failure listener for the image-removal step. It reports through the same kind of ResultCallback
 * as DeleteFailureCallback, but with a fixed prefix on the message.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.obbeFen.common.launcher.FazlBaseAct;

public final class ImageDeleteFailure implements com.google.android.gms.tasks.OnFailureListener {

    private final FazlBaseAct activity;
    private final ResultCallback callback;

    public ImageDeleteFailure(FazlBaseAct activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Runs when the note is already gone but its image delete failed. The result is still false,
     * with the reason appended.
     */
    @Override public void onFailure(Exception imgException) {
        activity.utils.hideProgress();
        // String concatenation turns a null exception message into the text "null" after the fixed
        // prefix.
        callback.onResult(false, "Note Deleted but image Could not delete, bcz:\n\n" + imgException.getLocalizedMessage());

    }
}
