/*
 * Handles a tap on the main area of a row that has note content. It shows a long toast made of the
 * opening string, a space and the note's name, then hands the row's entry to the adapter's
 * listener as an open request.
 */
package notes.ui;

import android.view.View;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

/** Shows an "opening" toast and reports the tapped note row to the adapter's listener. */
public final class OpenNoteClickListener implements View.OnClickListener {

  public final NoteListAdapter adapter;
  public final NoteF note;
  public final NoteEntry item;
  public final int position;
  public final NoteListAdapter.NoteViewHolder holder;

  public OpenNoteClickListener(
      NoteListAdapter adapter,
      NoteF note,
      NoteEntry item,
      int position,
      NoteListAdapter.NoteViewHolder holder) {
    this.adapter = adapter;
    this.note = note;
    this.item = item;
    this.position = position;
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    adapter.helper.showToast(adapter.context.getString(R.string.opening) + " " + note.name, Toast.LENGTH_LONG);
    NoteListAdapter.NoteActionListener listener = adapter.listener;
    // The entry, not the parsed note, is passed, so the host receives the stored JSON and title.
    listener.onNoteOpen(item);
  }
}
