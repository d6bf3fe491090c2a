/*
 * Saves the image cropped in a CropImageView. When the gallery holds a shared URI, the crop is
 * kept as a bitmap and the gallery is shown. A later click on the save-here bar then saves it
 * through SaveImageClickListener into the folder the user has moved to. Without a shared URI, the
 * crop is saved at once and, on success, the current folder is reopened so the new file shows in
 * the list.
 */
package app.caption;

import android.graphics.Bitmap;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.gallery.ImageGalleryAct;

import java.util.Objects;

public final class CropSaveClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final CropImageView cropView;

    public CropSaveClickListener(ImageGalleryAct activity, CropImageView cropView) {
        this.activity = activity;
        this.cropView = cropView;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // A null crop means there is nothing to save, so only the error alert is shown and the
        // views stay as they are.
        if (cropView.getCroppedImage() != null) {
            if (activity.sharedUri != null) {
                Bitmap bitmap = cropView.getCroppedImage();
                // The crop settings are hidden and the gallery is shown.
                activity.dpSettingsView.setVisibility(View.GONE);
                activity.galleryContentView.setVisibility(View.VISIBLE);
                activity.setSaveHereVisible(true);

                activity.utils.showAlert("Chose the folder to save..");
                // This replaces any earlier listener on the save-here bar, so only the most recent
                // crop is saved from it.
                activity.saveHereLayout.setOnClickListener(new SaveImageClickListener(activity, bitmap));
            } else {
                if (activity.saveBitmap(cropView.getCroppedImage())) {
                    activity.dpSettingsView.setVisibility(View.GONE);
                    activity.galleryContentView.setVisibility(View.VISIBLE);
                    activity.utils.showToast("Success, Image Saved ", 1);
                    // The folder is reopened only after a successful save; a failed save leaves
                    // the crop screen visible with the alert.
                    activity.openFolder(activity.currentFolder);
                } else {
                    activity.utils.showAlert("Could not save as file !");
                }
            }
        } else {
            activity.utils.showAlert("Something went wrong ..!!");
        }
    }
}
