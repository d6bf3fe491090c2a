/*
 * Runs after a note is saved. The task result is cast to the new document's reference, its id goes
 * onto the note, the loading indicator closes and the cloud list is marked for reload. Then either
 * the image cropper opens with the shared stream or the note view opens.
 */
package app.cloud.listeners;

import android.content.Context;
import android.content.Intent;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;
import com.app.common.images.ImageChoseCropAct;
import app.dialog.AppPrefs;

public final class SaveSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
   public final CloudNotesAct activity;
   public final NoteNk note;
   public final boolean openCropper;

   @Override
   public final void onSuccess(Object object) {
      com.google.firebase.firestore.DocumentReference ref = (com.google.firebase.firestore.DocumentReference) object;
      activity.utils.dismissLoading();
      AppPrefs prefs = activity.prefs;
      prefs.setReloadCloud(true);

      // The id must be set before the intent is built, since both the note_id extra and the note
      // itself carry it.
      note.id = ref.getId();
      activity.utils.showToast("Edit Text or Image", 1);
      // The cropper opens only when it was requested and a shared stream exists; with openCropper
      // true but no stream, the note view opens instead.
      if (openCropper && activity.sharedStream != null) {
         Context ctx = activity.ctx;
         Intent intent = new Intent(ctx, ImageChoseCropAct.class);
         intent.putExtra("note_id", note.id);
         intent.putExtra("note", note);
         intent.putExtra(Intent.EXTRA_STREAM, activity.sharedStream);
         // ctx may not be an activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         ctx.startActivity(intent);
      } else {
         CloudNoteViewAct.open(activity.ctx, note);
      }
   }

   public SaveSuccessCallback(CloudNotesAct c, NoteNk n, boolean crop) {
      activity = c;
      note = n;
      openCropper = crop;
   }
}
