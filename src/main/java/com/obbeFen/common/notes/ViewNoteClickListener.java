/*
 * Handles a tap on a row's view icon by showing an opening toast with the note name, starting
 * TextViewActivity with the note name under "FILE" and its content under "TEXT", and then playing
 * the rotate-scale animation on the tapped icon.
 */
package com.obbeFen.common.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.TextViewActivity;
import com.obbeFen.common.fast.NoteF;

import java.util.Objects;

public final class ViewNoteClickListener implements View.OnClickListener {
   public final NotesAdapter adapter;
   public final NoteF note;

   @Override
   public final void onClick(View v) {
      adapter.helper.showToast(adapter.activity.getString(R.string.opening) + " " + this.note.name, 1);
      Objects.requireNonNull(adapter);
      Intent intent = new Intent(adapter.activity, TextViewActivity.class);
      // The extras go in a Bundle that putExtras merges into the intent; the receiving activity
      // reads these two keys.
      Bundle bundle = new Bundle();
      bundle.putString("FILE", note.name);
      bundle.putString("TEXT", note.content);
      intent.putExtras(bundle);
      adapter.activity.startActivity(intent);
      this.adapter.helper.animateView(v, R.anim.rotate_scale);
   }

   public ViewNoteClickListener(NotesAdapter adapter, NoteF note) {
      super();
      this.adapter = adapter;
      this.note = note;
   }
}
