package com.obbeFen.common.notes;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

public final class ShareNoteClickListener implements View.OnClickListener {
   public final NoteF note;
   public final NotesAdapter adapter;

   @Override
   public final void onClick(View v) {
      adapter.helper.showToast(adapter.activity.getString(R.string.loading), 1);
      this.adapter.helper.shareText(this.note.name + "\n      -----------\n" + this.note.content, "");
      this.adapter.helper.animateView(v, R.anim.rotate_scale);
   }

   public ShareNoteClickListener(NotesAdapter adapter, NoteF note) {
      super();
      this.adapter = adapter;
      this.note = note;
   }
}
