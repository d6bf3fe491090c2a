/*
 * Handles the delete dialog's button for one gallery item: device-memory items get a refusal
 * toast, otherwise the caption file is deleted and the current folder reopened to refresh the
 * list.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.gallery.GalleryActionListener;

import java.util.Objects;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final GalleryActionListener gallery;
    public final GalleryItemData item;

    public DeleteDialogListener(GalleryActionListener gallery, GalleryItemData item) {
        this.gallery = gallery;
        this.item = item;
    }

    /**
     * Device memory is detected by substring containment of absolute paths, so an item path
     * containing the device-memory folder path anywhere is blocked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* Confirm deleting File*/
        if (item.file.getAbsolutePath().contains(gallery.activity.deviceMemoryFolder.getAbsolutePath())) {
            gallery.activity.utils.showToast("Could not delete from Device Memory", 1);
            return;
        }

        // Only the caption file is deleted. The refresh runs only when that succeeds.
        if (item.captionFile.delete()) {
            // The "Deleted" toast waits on an extra existence check, but the folder reload below
            // runs whenever delete() reported success.
            if (!item.captionFile.exists()) {
                gallery.activity.utils.showToast("Deleted", 1);
            }

            gallery.activity.openFolder(gallery.activity.currentFolder);
        } else gallery.activity.utils.showToast("Could not delete", 1);
    }
}
