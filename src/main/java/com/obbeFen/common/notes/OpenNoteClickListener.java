/*
 * Handles a tap on a stored note's row by showing an opening toast with the note name and starting
 * NoteEditorAct with the NoteEntry row as the "dbNote" extra, so the editor gets the database row
 * rather than the NoteF.
 */
package com.obbeFen.common.notes;

import android.content.Intent;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import notes.ui.NoteEntry;

public final class OpenNoteClickListener implements View.OnClickListener {
   public final NotesAdapter adapter;
   public final NoteF note;
   public final NoteEntry row;

   @Override
   public final void onClick(View v) {
      this.adapter.helper.showToast(this.adapter.activity.getString(R.string.opening) + " " + this.note.name, 1);
      Intent intent = new Intent(this.adapter.activity, NoteEditorAct.class);
      intent.putExtra("dbNote", this.row);
      this.adapter.activity.startActivity(intent);
   }

   public OpenNoteClickListener(NotesAdapter adapter, NoteF note, NoteEntry row) {
      super();
      this.adapter = adapter;
      this.note = note;
      this.row = row;
   }
}
