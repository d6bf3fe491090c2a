/*
 * Handles the end of an upload task that yields the image's download Uri. On success it stores the
 * URL on the activity and writes the photo details and an updated timestamp into the activity's
 * note. It then merges that note into its Firestore document and shows a dialog that loads the
 * image from the URL with Picasso. A failed task or a null Uri produces an alert instead.
 */
package app.imagecrop;

import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.app.common.images.ImageChoseCropAct;

import app.cloud.listeners.ErrorDispatcher;
import app.cloud.listeners.ResultDispatcher;
import app.dialog.AppHelper;

import java.util.HashMap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.SetOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class UploadResultListener implements OnCompleteListener<Uri> {

    public final ImageChoseCropAct activity;

    public UploadResultListener(ImageChoseCropAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        ImageChoseCropAct activity = this.activity;
        // The loading indicator is dismissed in every outcome and shown again only when the note
        // write starts.
        activity.utils.dismissLoading();
        AppHelper helper;
        String message;
        // The upload path proceeds only when the task succeeded with a non-null Uri; otherwise
        // an error is shown.
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            if (uri != null) {
                activity.imageUrl = uri.toString();
                activity.utils.showLoading();
                new HashMap<>();
                // Height, width and file length come from the fields the save step set on the
                // activity before uploading.
                activity.note.setPhotoInfo(activity.imageUrl, "", "", activity.imageHeight, activity.imageWidth,
                        activity.fileLength, activity.utils.getTimestampValue());
                // The updated time comes from a separate timestamp call, not the one passed to
                // setPhotoInfo.
                activity.note.updated = activity.utils.getTimestampValue();
                // The note is merged into its document; the results go to the dispatchers with
                // code 1.
                activity.cloud.notesRef.document(activity.note.id).set(activity.note, SetOptions.merge())
                        .addOnSuccessListener(new ResultDispatcher(activity, 1)).addOnFailureListener(new ErrorDispatcher(activity, 1));
                // set is asynchronous, so this dialog opens before the Firestore write has
                // finished.
                ImageView view = new ImageView(activity.context);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("image saved");
                builder.setView(view);
                builder.setNegativeButton("Okay", null);
                builder.create().show();
                Picasso loader = Picasso.get();
                String url = activity.imageUrl;
                RequestCreator request;
                if (url == null) {
                    request = loader.load((Uri) null);
                } else {
                    // A URL that is blank after trimming throws IllegalArgumentException out of
                    // onComplete.
                    if (url.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    Uri imageUri = Uri.parse(url);
                    request = loader.load(imageUri);
                }
                // Loading and error drawables must be set before into starts the load into the view.
                request.placeholder(R.drawable.loading);
                request.error(R.drawable.error_image);
                // With a null callback, load success or failure shows only through the placeholder
                // and error drawables.
                request.into(view, null);
                return;
            }
            helper = activity.utils;
            message = "image uri is null";
        } else {
            helper = activity.utils;
            // The task's exception message is shown as the error.
            message = task.getException().getLocalizedMessage();
        }
        helper.showAlert(message);
    }
}
