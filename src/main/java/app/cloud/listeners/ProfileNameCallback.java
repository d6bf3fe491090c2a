/*
 * Completion listener for a Firebase profile display-name update. On success it shows a toast,
 * refreshes the on-screen name, and merges the new name and a timestamp into the user's document
 * in usersRef. That write's own outcome goes to SuccessListener and FailureListener. On either
 * outcome of the profile update, the loading bar is hidden.
 */
package app.cloud.listeners;

import android.view.View;

import app.async.FailureListener;
import app.async.SuccessListener;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.CloudSession;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.SetOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles completion of the profile name update started by UserRenameListener. On success it
 * copies the name into the user document.
 */
public final class ProfileNameCallback implements OnCompleteListener {
  public final CloudNotesAct activity;
  public final String successMessage;
  /**
   * The name as typed in the dialog. It is the value written to the user document.
   */
  public final String newName;

  public ProfileNameCallback(CloudNotesAct activity, String successMessage, String newName) {
    this.activity = activity;
    this.successMessage = successMessage;
    this.newName = newName;
  }

  @Override public void onComplete(Task task) {
    if (task.isSuccessful()) {
      activity.utils.showToast(successMessage,1);

      // The name is read back from the user object, not taken from the typed value.
      activity.userNameText.setText(activity.cloud.user.getDisplayName());

      final Map<String, Object> data = new HashMap<>();
      data.put("name", newName);
      // The new name is stored under both "name" and "dn".
      data.put("dn", newName);
      // The timestamp comes from the device clock through new Date, not from the server.
      data.put("updated", new Timestamp(new Date()));
      // This write runs only after the profile update succeeds, so a failed rename leaves the user
      // document untouched.
      final CloudSession cloudDb = activity.cloud;
      // This is a merge write keyed by the user's email, so fields missing from this map keep
      // their stored values.
      cloudDb.usersRef.document(cloudDb.userEmail)
          .set(data, SetOptions.merge())
          .addOnSuccessListener(new SuccessListener(activity, 1))
          .addOnFailureListener(new FailureListener(activity, 1));
    }
    // Runs on both outcomes, so the loading bar shown by UserRenameListener is always cleared.
    activity.loadingBar.setVisibility(View.GONE);
  }
}
