/*
 * Success listener whose kind picks the action. Kind 0 loads a cloud note snapshot into the note
 * view activity. Any other kind finishes an image crop flow and records the note in recents.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.NoteNk;
import com.app.common.images.ImageChoseCropAct;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultDispatcher implements OnSuccessListener {
  public final int kind;
  public final FazlBaseAct activity;

  public ResultDispatcher(FazlBaseAct activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public void onSuccess(Object result) {
    switch (kind) {
      case 0:
        CloudNoteViewAct act = (CloudNoteViewAct) activity;
        DocumentSnapshot snapshot = (DocumentSnapshot) result;
        // A null or missing document leaves the current note and view unchanged.
        if (snapshot != null && snapshot.exists()) {
          NoteNk note = snapshot.toObject(NoteNk.class);
          if (note != null) {
            // The snapshot's document id is copied onto the note before it is assigned and shown.
            note.id = snapshot.getId();
            act.note = note;
            act.showNote();
          }
        }
        break;

      default:
        ImageChoseCropAct account = (ImageChoseCropAct) activity;
        // The result itself is not read on this path.
        account.utils.dismissLoading();
        RecentManager.updateCloud(account.prefs, account.utils.getTimestampValue(), account.note);
        // Sets the reload-cloud flag in prefs once recents are updated, then closes the activity.
        account.prefs.setReloadCloud(true);
        account.finish();
        break;
    }
  }
}
