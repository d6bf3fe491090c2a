/*
 * Click handler that stores three Object arguments and casts them on click according to kind. For
 * kind 0, owner is the ImageChoseCropAct, field the CropImageView and extra the crop layout view.
 * The cropped bitmap is written over the activity's imageFile, then the layout is hidden, a toast
 * is shown and the activity finishes. Each failure is reported through the activity's AppHelper
 * alerts instead. Any other kind does nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.ImageChoseCropAct;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import app.dialog.AppHelper;

/**
 * Kind 0 saves the cropped image. Callers must pass owner, field and extra of the types cast
 * below.
 */
public final class CropSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object field;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageChoseCropAct act = (ImageChoseCropAct) this.owner;
                CropImageView cropImageView = (CropImageView) this.field;
                View cropLayout = (View) this.extra;
                // Casting null succeeds, so this check is what makes a null owner fail here,
                // before any crop work.
                Objects.requireNonNull(act);
                boolean saved = false;
                // A null crop result shows an error and leaves the screen open.
                if (cropImageView.getCroppedImage() != null) {
                    Bitmap croppedImage = cropImageView.getCroppedImage();
                    try {
                        // Opening the stream truncates imageFile, so the old image is gone from
                        // this point even if writing fails later.
                        OutputStream writer = new BufferedOutputStream(new FileOutputStream(act.imageFile));
                        // Overwrites the activity's image file with the crop as a JPEG at quality
                        // 100.
                        croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, writer);
                        // close flushes the bytes still held in the buffer to the file.
                        writer.close();
                        // saved is set only after close returns, so a failure while flushing
                        // counts as not saved.
                        saved = true;
                    } catch (IOException ex) {
                        act.utils.showAlert(ex.getMessage());
                    }
                    // The screen closes only after a successful write; after an IOException both
                    // the exception message and this alert are shown.
                    if (saved) {
                        cropLayout.setVisibility(View.GONE);
                        act.utils.showToast("Success, Image Changed ", 1);
                        act.finish();
                    } else {
                        AppHelper appHelper = act.utils;
                        appHelper.showAlert("Could not save as file !");
                    }
                } else {
                    AppHelper appHelper2 = act.utils;
                    appHelper2.showAlert("Something went wrong ..!!");
                }

                return;
            }
        }
    }

    public CropSaveClickListener(Object owner, Object field, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.field = field;
        this.extra = extra;
    }
}
