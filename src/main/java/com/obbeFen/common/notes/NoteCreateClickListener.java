/*
 * Handles taps on rows whose entry has no stored note, which NotesAdapter binds as placeholders.
 * The adapter's listener is cast to ActivityHolder to reach the hosting activity. The row titled "
 * ** + New" opens the add-note dialog, and any other placeholder only shows its own title as a
 * toast.
 */
package com.obbeFen.common.notes;

import android.view.View;

import java.util.Objects;

import notes.ui.NoteEntry;

public final class NoteCreateClickListener implements View.OnClickListener {
   public final NotesAdapter adapter;
   public final NoteEntry note;
   public final NotesAdapter.NoteViewHolder holder;

   @Override
   public final void onClick(View v) {
      NotesAdapter.NoteActions listener = this.adapter.listener;

      // A listener that is some other NoteActions makes this cast throw ClassCastException; a null
      // listener passes the cast and is stopped by requireNonNull on the next line.
      ActivityHolder activityHolder = (ActivityHolder)listener;
      Objects.requireNonNull(activityHolder);
      if (note.title.equals(" ** + New")) {
         activityHolder.activity.showAddNoteDialog();
      } else {
         activityHolder.activity.utils.showToast(note.title, 1);
      }
   }

   public NoteCreateClickListener(NotesAdapter adapter, NoteEntry note, int position, NotesAdapter.NoteViewHolder holder) {
      super();
      this.adapter = adapter;
      this.note = note;
      this.holder = holder;
   }
}
