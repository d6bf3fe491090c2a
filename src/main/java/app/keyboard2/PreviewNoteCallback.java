/*
 * Handles a note picked in the keyboard's note list: it converts the entry to a note and shows a
 * confirm preview whose "Insert it" action is an InsertPreviewNoteTask for that note.
 */
package app.keyboard2;

import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.notes.DbNotesAct;
import notes.ui.NoteEntry;
import actions.InsertPreviewNoteTask;

public final class PreviewNoteCallback implements NoteListAdapter.OnNoteClickListener {
   public final NoteKeyboardPopup host;

   public PreviewNoteCallback(NoteKeyboardPopup host) {
      this.host = host;
   }

   public final void onNoteChosen(NoteEntry entry) {
      NoteF note = entry.toNote();
      // a row without a note is the "create a note" row: it opens the notes manager
      if (note == null) {
         this.host.deviceHelper.openActivity(DbNotesAct.class);
         return;
      }
      // An empty note only adds a toast; the preview dialog is still shown.
      if(note.content.isEmpty()) {
         this.host.deviceHelper.showToast("Empty note !!\n\n Edit now", 1);
      }

      this.host.keyboard.showConfirm("Preview: " + note.name, note.content, "Insert it", new InsertPreviewNoteTask(this, note, 3), "Cancel", null);
   }
}
