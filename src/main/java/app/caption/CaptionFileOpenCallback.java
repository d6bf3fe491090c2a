/*
 * Turns a successful file creation into opening that file: a toast, then a delayed
 * OpenTextEditorTask posted on the activity's handler with the returned path.
 */
package app.caption;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.FolderAdapter;
import com.app.common.images.gallery.ImageGalleryAct;

/**
 * Receives the outcome of a file operation and opens the text editor on success.
 */
public final class CaptionFileOpenCallback implements FolderAdapter.FolderListener, ImageFileUtils.ResultCallback {
    public final ImageGalleryAct activity;

    public CaptionFileOpenCallback(ImageGalleryAct activity) {
        this.activity = activity;
    }

    /**
     * filePath carries the new file's path on success and an error message on failure, so it
     * serves as both data and display text.
     */
    @Override
    public void onResult(boolean success, String filePath) {
        ImageGalleryAct activity = this.activity;

        if (success) {
            activity.utils.showToast("Opening...", 1);
            // The task is stored in openEditorTask as well as posted, and it runs 500 ms after the
            // toast. On failure, filePath is shown as the error text.
            OpenTextEditorTask task = activity.openEditorTask = new OpenTextEditorTask(activity, filePath);
            activity.handler.postDelayed(task, 500);
        } else {
            activity.utils.showAlert(filePath);
        }
    }
}
