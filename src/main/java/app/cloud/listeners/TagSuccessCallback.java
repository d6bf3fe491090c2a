package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;

/**
 * Puts the tagged note back at position and then passes that index to notesAdapter.e. position
 * must still be valid in visibleNotes.
 */
public final class TagSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
   public final CloudNotesAct activity;
   public final int position;
   public final NoteNk note;

   @Override
   public final void onSuccess(Object noData) {
      CloudNotesAct c = activity;
      int index = position;
      NoteNk nk = note;
      Void v = (Void) noData;
      int defaultIndex = CloudNotesAct.defaultIndex;
      c.utils.showAlert("Tagged successfully ");
      // The list entry is replaced before the adapter call so the row reads the tagged note.
      c.visibleNotes.set(index, nk);
      c.notesAdapter.notifyItemChanged(index);
   }

   public TagSuccessCallback(CloudNotesAct v, int i, NoteNk n) {
      activity = v;
      position = i;
      note = n;
   }
}
