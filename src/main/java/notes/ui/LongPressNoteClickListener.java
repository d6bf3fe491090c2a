package notes.ui;

import android.view.View;

/** Reports a long press on a note row to the adapter's listener. */
public final class LongPressNoteClickListener implements View.OnLongClickListener {

  public final NoteListAdapter adapter;
  public final NoteEntry item;
  public final int position;

  public LongPressNoteClickListener(NoteListAdapter adapter, NoteEntry item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override public boolean onLongClick(View v) {
    adapter.listener.onNoteLongPress(item);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
