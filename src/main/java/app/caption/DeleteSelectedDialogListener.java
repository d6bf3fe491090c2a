/*
 * Dialog click handler that runs the activity's static deleteSelectedFiles, whichever button was
 * pressed.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.gallery.ImageGalleryAct;

public final class DeleteSelectedDialogListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;

    public DeleteSelectedDialogListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Calls deleteSelectedFiles with false, using whatever selectedPaths already holds.
        // ListSelectDialogListener calls it with true.
        ImageGalleryAct.deleteSelectedFiles(activity, false);
    }
}
