/*
 * Dialog click handler that works on the ImageGalleryAct passed to it: copies its sharedUri into
 * the cloud temp file, then opens CloudNotesAct on that file together with sharedText.
 */
package dialogs;

import android.content.DialogInterface;
import android.net.Uri;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

/**
 * "Yes" of "Save Image to Cloud?": the shared image is copied to the cloud temp file and opened
 * in CloudNotesAct, and the gallery finishes. If the copy fails only the dialog closes.
 */
public final class CloudImageUploadListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final int kind;

    public CloudImageUploadListener(ImageGalleryAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The copy's boolean result gates everything; on false the gallery stays open.
        if (activity.copyUriToTempFile(activity.sharedUri)) {
            // Re-reads the cloud temp file location, which has to be the file the copy above just
            // wrote.
            CloudNotesAct.launch(activity.ctx, Uri.fromFile(ImageFileUtils.getCloudTempFile(activity.ctx)), activity.sharedText);
            activity.finish();
        }
    }
}
