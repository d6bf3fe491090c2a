/*
 * Click handler that turns the crop view's image in fixed steps, using the activity only for the
 * confirmation toast.
 */
package app.caption;

import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.gallery.ImageGalleryAct;

import java.util.Objects;

/**
 * Each click calls rotateImage(90) on the crop view, then shows the "Rotated" toast.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final CropImageView cropView;

    public RotateClickListener(ImageGalleryAct activity, CropImageView cropView) {
        this.activity = activity;
        this.cropView = cropView;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        // The angle adds up over clicks: two clicks give 180 degrees, and four return the image to
        // where it began.
        cropView.rotateImage(90);
        activity.utils.showToast("Rotated ", 1);
    }
}
