/*
 * Failure listener for a cloud delete task. It holds the activity whose progress indicator is
 * showing and the callback that receives the outcome.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.obbeFen.common.launcher.FazlBaseAct;

public final class DeleteFailureCallback implements com.google.android.gms.tasks.OnFailureListener {

    private final FazlBaseAct activity;
    private final ResultCallback callback;

    public DeleteFailureCallback(FazlBaseAct activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Failure path of a note or photo delete: hides progress and reports false with the exception's
     * message, which may be null.
     */
    @Override
    public void onFailure(Exception imgException) {
        // Progress is hidden first, so the callback runs with the indicator already gone.
        activity.utils.hideProgress();
        callback.onResult(false, imgException.getLocalizedMessage());
    }
}
