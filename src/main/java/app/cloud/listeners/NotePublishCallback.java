package app.cloud.listeners;

import android.view.View;

import async.FailureHandler;
import async.SuccessHandler;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.CloudSession;

import core.DateStamp;
import store.MergeOption;
import tasks.CompleteListener;
import tasks.TaskHandle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles completion of the profile name update started by NoteRenameListener. On success it
 * copies the name into the user document.
 */
public final class NotePublishCallback implements CompleteListener {
  public final CloudNotesAct activity;
  public final String noteName;
  public final String noteTitle;

  public NotePublishCallback(CloudNotesAct cloudNotesAct, String msg, String title) {
    this.activity = cloudNotesAct;
    // noteName holds the success message text. noteTitle holds the new name.
    this.noteName = msg;
    this.noteTitle = title;
  }

  @Override public void onComplete(TaskHandle task) {
    if (task.isSuccessful()) {
      activity.utils.showToast(noteName,1);

      // The name is read back from the user object, not taken from the typed value.
      activity.userNameText.setText(activity.cloud.user.getDisplayName());

      final Map<String, Object> data = new HashMap<>();
      data.put("name", noteTitle);
      // The new name is stored under both "name" and "dn".
      data.put("dn", noteTitle);
      data.put("updated", new DateStamp(new Date()));
      final CloudSession cloudDb = activity.cloud;
      // This is a merge write keyed by the user's email, so fields missing from this map keep
      // their stored values.
      cloudDb.usersRef.i(cloudDb.userEmail)
          .d(data, MergeOption.MERGE)
          .addSuccessListener(new SuccessHandler(activity, 1))
          .addFailureListener(new FailureHandler(activity, 1));
    }
    // Runs on both outcomes, so the loading bar shown by NoteRenameListener is always cleared.
    activity.loadingBar.setVisibility(View.GONE);
  }
}
