/*
 * Rotates the image in the crop view by 90 degrees on each click and shows a short toast, so four
 * clicks bring the image back to its starting angle.
 */
package app.ui;

import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.ImageChoseCropAct;

import java.util.Objects;

public final class RotateClickListener implements View.OnClickListener {
    public final ImageChoseCropAct activity;
    public final CropImageView cropView;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        cropView.rotateImage(90);
        activity.utils.showToast("Rotating ", 1);
    }

    public RotateClickListener(ImageChoseCropAct act, CropImageView cropImageView) {
        this.activity = act;
        this.cropView = cropImageView;
    }
}
