/*
 * Handles a tap on a note row's copy icon by putting the note's content on the clipboard, playing
 * the rotate-scale animation on the tapped icon and showing the ready-to-paste toast.
 */
package com.obbeFen.common.notes;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

public final class CopyNoteClickListener implements View.OnClickListener {
   public final NoteF note;
   public final NotesAdapter adapter;

   @Override
   public final void onClick(View v) {
      this.adapter.helper.copyToClipboard(this.note.content);
      this.adapter.helper.animateView(v, R.anim.rotate_scale);
      adapter.helper.showToast(adapter.activity.getString(R.string.ready2paste), 1);
   }

   public CopyNoteClickListener(NotesAdapter adapter, NoteF note) {
      super();
      this.adapter = adapter;
      this.note = note;
   }
}
