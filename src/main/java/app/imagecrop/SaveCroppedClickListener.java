/*
 * Saves the crop from a CropImageView when its button is clicked. For notes the bitmap goes to the
 * activity's SaveCropTask. Otherwise it overwrites the activity's imageFile, downscaling large
 * images first and recording the final size on the activity. It then hides the crop layout, adds
 * the file to the recent list and finishes. Every failure ends in an alert.
 */
package app.imagecrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.app.common.images.ImageChoseCropAct;
import com.obbeFen.common.launcher.RecentManager;

import app.dialog.AppHelper;
import app.util.FileUtils;
import app.ui2.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class SaveCroppedClickListener implements View.OnClickListener {

    public final ImageChoseCropAct activity;
    public final CropImageView cropImageView;
    public final View cropLayout;

    public SaveCroppedClickListener(ImageChoseCropAct activity, CropImageView cropImageView, View cropLayout) {
        this.activity = activity;
        this.cropImageView = cropImageView;
        this.cropLayout = cropLayout;
    }

    @Override
    public final void onClick(View view) {
        ImageChoseCropAct activity = this.activity;
        CropImageView cropImageView = this.cropImageView;
        View cropLayout = this.cropLayout;
        AppHelper helper;
        String message;
        if (cropImageView.getCroppedImage() != null) {
            Bitmap croppedImage = cropImageView.getCroppedImage();
            boolean saved = false;
            // Cloud mode hands the bitmap to SaveCropTask and returns here, so no local file is
            // written on this path.
            if (activity.fromNote) {
                activity.new SaveCropTask().execute(new Bitmap[]{croppedImage});
                return;
            }
            File file = activity.imageFile;
            // Without a source file there is nothing to save over.
            if (file == null) {
                activity.utils.showAlert("No file to save the image into");
                return;
            }
            // The crop replaces the source file in place; outputFile is also the field the note
            // branch below reads for its length.
            activity.outputFile = file;
            try {
                InputStream stream = BitmapUtils.toInputStream(croppedImage);
                // For non-image files the size fields keep their earlier values and the bitmap is
                // written unscaled. If decodeStream returns null, getHeight throws and the catch
                // shows the alert.
                if (FileUtils.isImageFile(activity.outputFile)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Shrink large images so the longer limited side becomes 550px
                    if (height > 650 || width > 650) {
                        // 550 stays as the width when width is the longer side, because the else
                        // branch only computes the height. Images at most 650 on both sides, e.g.
                        // 650 by 640, keep their size.
                        int newWidth = 550;
                        int newHeight;
                        // The longer side wins, e.g. 700 high by 2000 wide gives 550 by 192.
                        // Integer division: 1300 high by 800 wide gives 338 by 550,
                        // and 600 high by 1000 wide gives 550 by 330.
                        if (height >= width) {
                            newWidth = width * 550 / height;
                            newHeight = 550;
                        } else {
                            newHeight = height * 550 / width;
                        }
                        // Reassigning croppedImage makes the scaled bitmap the one compressed into
                        // the file below.
                        croppedImage = BitmapUtils.scale(bitmap, newWidth, newHeight);
                        BitmapUtils.toInputStream(croppedImage);
                        bitmap = croppedImage;
                    }
                    // These dimensions are read later by the upload listener when it records the
                    // photo on the note.
                    activity.imageHeight = bitmap.getHeight();
                    activity.imageWidth = bitmap.getWidth();
                }
                try (FileOutputStream fileStream = new FileOutputStream(activity.outputFile)) {
                    OutputStream out = new BufferedOutputStream(fileStream);
                    // The output is always JPEG at quality 90, whatever the file's extension.
                    // Closing the buffered stream flushes it before try-with-resources closes the
                    // file stream.
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                }
                saved = true;
            } catch (Exception e) {
                activity.utils.showAlert(e.getLocalizedMessage());
            }
            if (saved) {
                cropLayout.setVisibility(View.GONE);
                if (activity.fromNote) {
                    activity.fileLength = activity.outputFile.length();
                    activity.uploadImage();
                    return;
                }
                activity.utils.showToast("Success, Image Changed ", 1);
                // The source file is recorded in the recent list with the current timestamp before
                // the activity closes.
                RecentManager.addOrUpdateFile(activity.prefs, activity.utils.getTimestampValue(), activity.imageFile);
                activity.finish();
                return;
            }
            helper = activity.utils;
            message = "Could not save as file !";
        } else {
            helper = activity.utils;
            message = "Something went wrong , Could not get cropped image..!!";
        }
        helper.showAlert(message);
    }
}
