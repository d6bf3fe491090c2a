/*
 * Handles the outcome of deleting a note's image. On success it shows a toast, clears the photo
 * view and redraws the note; on failure it shows the message passed in data.
 */
package actions;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.CloudNoteViewAct;

/**
 * Result of "Delete Image" in the note viewer. On success the viewer shows the note without its
 * photo; on failure the reason is shown.
 */
public final class ImageDeleteCallback implements CloudNoteActions.ResultCallback {
    public final int kind;
    public final CloudNoteViewAct activity;

    public ImageDeleteCallback(CloudNoteViewAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, String data) {
        if (success) {
            activity.utils.showToast("Image Deleted", 1);
            // The view is cleared before showNote runs, so it holds no drawable when the note is
            // shown again.
            activity.photoView.setImageDrawable(null);
            activity.showNote();
        } else {
            activity.utils.showAlert(data);
        }
    }
}
