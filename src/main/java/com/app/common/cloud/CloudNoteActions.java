/*
 * Static entry points for deleting a cloud note, deleting its photo and handing out its photo
 * details, each reporting through a ResultCallback of a success flag and a message or data string.
 * Both delete paths check the same two things first: a signed-out session or an offline device is
 * reported at once as a failure, before any dialog or network work starts. Note deletion only asks
 * for confirmation here and hands the work to NoteDeleteConfirmClick, while photo deletion calls
 * Firebase Storage directly.
 */
package com.app.common.cloud;

import android.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.h2net.WhatsCaption.R;

import app.cloud.listeners.NoteDeleteConfirmClick;
import app.cloud.listeners.DeleteFailureCallback;
import app.cloud.listeners.PhotoDeleteSuccess;

public final class CloudNoteActions {
    public static void deleteNote(FazlBaseAct activity, NoteNk note, ResultCallback callback) {
        if (!activity.cloud.isSignedIn) {
            callback.onResult(false, "Not logged in");
        } else if (activity.utils.isOffline()) {
            callback.onResult(false, "No Connection found");
        } else {
            // The callback is handed only to the positive-button handler, so dismissing the dialog
            // reports nothing from this method.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_del)
                    .setMessage(note.name)
                    .setPositiveButton(
                            R.string.del,
                            new NoteDeleteConfirmClick(activity, note, callback)
                    )
                    .create()
                    .show();
        }
    }
    public interface ResultCallback {
        void onResult(boolean success, String data);
    }

    public static void deletePhoto(FazlBaseAct activity, NoteNk note, ResultCallback callback) {

        if (!activity.cloud.isSignedIn) {
            callback.onResult(false, "Not logged in");
            return;
        }

        if (activity.utils.isOffline()) {
            callback.onResult(false, "No Connection found");
            return;
        }

        // The loading indicator is shown before the delete starts, and nothing in this method
        // hides it.
        activity.utils.showLoading();

        StorageReference imageRef = activity.cloud.imageRefFor(note);

        Task<Void> task = imageRef.delete();
        // Success goes to PhotoDeleteSuccess and failure to DeleteFailureCallback. Both get
        // the same callback.
        task.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                new PhotoDeleteSuccess(activity, note, callback)
        );
        // Registered without an executor, so it runs on the Task default executor, which is the
        // main thread.
        task.addOnFailureListener(
                new DeleteFailureCallback(activity, callback)
        );
    }


    /**
     * getImageUrl returns "NoImage" when no photo JSON parses, so all three checks mean no usable
     * photo; only a non-empty URL yields the photo JSON as data.
     */
    public static void sendPhotoInfo(NoteNk note, ResultCallback callback) {
        if (note.getImageUrl() == null
                || note.getImageUrl().isEmpty()
                || note.getImageUrl().equals("NoImage")) {

            callback.onResult(false, "No Image info found");

        } else {

            callback.onResult(
                    true,
                    note.getPhotoInfo().toJsonString()
            );
        }
    }
}
