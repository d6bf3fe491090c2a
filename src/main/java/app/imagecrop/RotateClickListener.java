package app.imagecrop;

import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.ImageChoseCropAct;

public final class RotateClickListener implements View.OnClickListener {

    public final ImageChoseCropAct activity;
    public final CropImageView cropImageView;

    public RotateClickListener(ImageChoseCropAct activity, CropImageView cropImageView) {
        this.activity = activity;
        this.cropImageView = cropImageView;
    }

    @Override
    public final void onClick(View view) {
        // Each click passes 90 to rotateImage and then shows the toast; both references are fixed at
        // construction.
        this.cropImageView.rotateImage(90);
        this.activity.utils.showToast("Rotating ", 1);
    }
}
