/*
 * Dispatches a choice from a file's action list by index: 0 opens a second confirmation dialog
 * whose positive button hands the file to ConfirmActionClick, 1 starts a rename unless the file
 * lies in device memory, and 2 opens the file's caption. Other indexes do nothing.
 */
package app.caption;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.common.images.gallery.GalleryActionListener;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

import app.cloud.listeners.ConfirmActionClick;

public final class FileActionDialogListener implements DialogInterface.OnClickListener {
    public final GalleryActionListener gallery;
    public final File file;

    public FileActionDialogListener(GalleryActionListener gallery, File file) {
        this.gallery = gallery;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(gallery.activity.context);
            builder.setTitle("Are you sure???");
            builder.setMessage("This image will be deleted from everywhere of the harakat app.");
            // Deletion runs only from ConfirmActionClick after this second prompt, and Cancel has
            // a null listener, so it just closes the dialog.
            builder.setPositiveButton("Delete it", new ConfirmActionClick(gallery, file, 1));
            builder.setNeutralButton("Cancel", null);
            builder.create().show();
        } else if (which == 1) {
            // The substring test on absolute paths matches the delete listeners, and a match stops
            // the rename before any dialog opens.
            boolean isFromDeviceMemory = file.getAbsolutePath().contains(gallery.activity.deviceMemoryFolder.getAbsolutePath());

            if (isFromDeviceMemory) {
                gallery.activity.utils.showToast("Could not rename from Device Memory", 1);
                return;
            }

            ImageGalleryAct.showRenameDialog(gallery.activity, file);
        } else if (which == 2) {
            gallery.activity.openCaptionFile(file);
        }
    }
}
