package app.imagecrop;

import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.app.common.images.ImageChoseCropAct;

import app.clicks.OkListener;
import app.cloud.listeners.ErrorDispatcher;
import app.cloud.listeners.ResultDispatcher;
import app.dialog.AppHelper;

import java.util.HashMap;

import jc.t_2;
import jc.x_2;

import l9.u_2;

import t6.d_2;
import t6.i_2;

public final class UploadResultListener implements d_2 {

    public final ImageChoseCropAct activity;

    public UploadResultListener(ImageChoseCropAct activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 task) {
        ImageChoseCropAct activity = this.activity;
        // Progress is hidden first so every outcome, errors included, clears it.
        activity.helper.hideProgress();
        AppHelper helper;
        String message;
        // The upload path proceeds only when q() is true and m() yields a non-null Uri; otherwise
        // an error is shown.
        if (task.q()) {
            Uri uri = (Uri) task.m();
            if (uri != null) {
                activity.imageUrl = uri.toString();
                activity.helper.showProgress();
                new HashMap<>();
                // Height, width and size come from values the crop-save step stored on the
                // activity before uploading.
                activity.photo.setPhotoInfo(activity.imageUrl, "", "", activity.imageHeight, activity.imageWidth,
                        activity.fileSize, activity.helper.getTimestamp());
                activity.photo.updated = activity.helper.getTimestamp();
                // The photo record is written under its id; the results go to the dispatchers with
                // code 1.
                activity.cloud.photos.i(activity.photo.id).d(activity.photo, u_2.d)
                        .h(new ResultDispatcher(activity, 1)).f(new ErrorDispatcher(activity, 1));
                // The dialog shows this ImageView, which is filled with the uploaded image after
                // the dialog appears.
                ImageView view = new ImageView(activity.context);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                AlertController.AlertParams params = builder.a;
                params.e = "image saved";
                params.s = view;
                builder.e("Okay", new OkListener(activity, 2));
                builder.a().show();
                t_2 loader = t_2.d();
                String url = activity.imageUrl;
                x_2 request;
                if (url == null) {
                    request = new x_2(loader, null, 0);
                } else {
                    // A blank URL throws IllegalArgumentException instead of building a request.
                    if (url.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    Uri imageUri = Uri.parse(url);
                    request = new x_2(loader, imageUri, 0);
                }
                // Loading and error drawables must be set before b starts the load into the view.
                request.c = R.drawable.loading;
                request.d = R.drawable.error_image;
                request.b(view, null);
                return;
            }
            helper = activity.helper;
            message = "image uri is null";
        } else {
            helper = activity.helper;
            // The message from l() is shown as the error.
            message = task.l().getLocalizedMessage();
        }
        helper.showError(message);
    }
}
