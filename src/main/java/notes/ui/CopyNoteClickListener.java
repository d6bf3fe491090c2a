/*
 * Handles a tap on a row's copy icon: copies the note content to the clipboard through the
 * adapter's helper, animates the tapped view, then shows a long toast built from a string
 * resource.
 */
package notes.ui;

import android.view.View;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

/** Copies the note's text to the clipboard via the adapter's helper. */
public final class CopyNoteClickListener implements View.OnClickListener {

  public final NoteListAdapter adapter;
  public final NoteF note;

  public CopyNoteClickListener(NoteListAdapter adapter, NoteF note) {
    this.adapter = adapter;
    this.note = note;
  }

  @Override public void onClick(View v) {
    adapter.helper.copyToClipboard(note.content);
    adapter.helper.animateView(v, R.anim.rotate_scale);
    adapter.helper.showToast(adapter.context.getString(R.string.ready2paste), Toast.LENGTH_LONG);
  }
}
