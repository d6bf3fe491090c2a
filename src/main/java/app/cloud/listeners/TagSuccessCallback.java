package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;

/**
 * Puts the tagged note back at position and then passes that index to notifyItemChanged. position
 * must still be valid in visibleNotes.
 */
public final class TagSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
   public final CloudNotesAct activity;
   public final int position;
   public final NoteNk note;

   @Override
   public final void onSuccess(Object noData) {
      activity.utils.showAlert("Tagged successfully ");
      // The list entry is replaced before the adapter call so the row reads the tagged note.
      activity.visibleNotes.set(position, note);
      activity.notesAdapter.notifyItemChanged(position);
   }

   public TagSuccessCallback(CloudNotesAct v, int i, NoteNk n) {
      activity = v;
      position = i;
      note = n;
   }
}
