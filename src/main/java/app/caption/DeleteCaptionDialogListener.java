/*
 * A button press in an earlier dialog opens a second dialog that asks to confirm deleting the
 * folder caption file. Its Delete button hands over to GalleryDialogListener with code 1, and
 * Cancel only dismisses it.
 */
package app.caption;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.common.images.gallery.ImageGalleryAct;
import app.cloud.listeners.GalleryDialogListener;

import java.io.File;

public final class DeleteCaptionDialogListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final File captionFile;

    public DeleteCaptionDialogListener(ImageGalleryAct activity, File captionFile) {
        this.activity = activity;
        this.captionFile = captionFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's selection is cleared and then set to just this file's absolute path
        // before the confirmation appears, so it holds only the caption file when Delete is
        // pressed.
        this.activity.selectedPaths.clear();
        this.activity.selectedPaths.add(this.captionFile.getAbsolutePath());
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.ctx);
        builder.setTitle("Delete Folder Caption File ?");
        builder.setMessage("The content will be deleted, You can create it another caption file");
        builder.setPositiveButton("Delete", new GalleryDialogListener(this, 1));
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}
