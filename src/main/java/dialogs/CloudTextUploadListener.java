/*
 * Dialog click handler that passes the gallery's sharedText, with no image, to CloudNotesAct and
 * then finishes the gallery.
 */
package dialogs;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.gallery.ImageGalleryAct;

/**
 * "Yes" of "Save text to Cloud?": the shared text is opened in CloudNotesAct and the gallery
 * finishes.
 */
public final class CloudTextUploadListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final int kind;

    public CloudTextUploadListener(ImageGalleryAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null Uri tells CloudNotesAct that there is no image, only text.
        CloudNotesAct.launch(activity.ctx, null, activity.sharedText);
        activity.finish();
    }
}
