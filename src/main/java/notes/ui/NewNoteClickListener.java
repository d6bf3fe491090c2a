/*
 * Handles a tap on a row whose JSON did not yield a note. It passes that row's entry straight to
 * the adapter's listener as an open request, with no toast, unlike the listener for rows that have
 * content.
 */
package notes.ui;

import android.view.View;

/** Reports a tap on a row without note content to the adapter's listener. */
public final class NewNoteClickListener
implements View.OnClickListener {

  public final NoteListAdapter adapter;
  public final NoteEntry note;
  public final int position;
  public final NoteListAdapter.NoteViewHolder holder;

  public NewNoteClickListener(
      NoteListAdapter adapter,
      NoteEntry note,
      int position,
      NoteListAdapter.NoteViewHolder holder) {
    this.adapter = adapter;
    this.note = note;
    this.position = position;
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    NoteListAdapter.NoteActionListener listener = adapter.listener;
    listener.onNoteOpen(note);
  }
}
