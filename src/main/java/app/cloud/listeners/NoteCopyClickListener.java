/*
 * Copies a cloud note into the keyboard as an alert holding its JSON, but only when the note
 * belongs to the signed-in email.
 */
package app.cloud.listeners;

import android.view.View;

import com.app.common.cloud.NoteNk;
import app.keyboard.KeyboardController;
import app.keyboard2.NotesAdapterCallback;

public final class NoteCopyClickListener implements View.OnClickListener {
  public final NoteListAdapter adapter;
  public final NoteNk note;
  public final NoteListAdapter.NoteViewHolder viewHolder;

  /**
   * The position argument is accepted but not stored.
   */
  public NoteCopyClickListener(NoteListAdapter adapter, NoteNk note, int position, NoteListAdapter.NoteViewHolder holder) {
    this.adapter = adapter;
    this.note = note;
    this.viewHolder = holder;
  }

  @Override public void onClick(View v) {
    NotesAdapterCallback callback = (NotesAdapterCallback) adapter.listener;
    // The empty-note toast does not stop the click, so the ownership check and copy still run.
    if (note.content.isEmpty()) {
      callback.host.deviceHelper.showToast("Empty note !!\n\n Edit now", 1);
    }
    String user = note.user;
    if (user != null && user.equals(callback.host.session.userEmail)) {
      KeyboardController controller = callback.host.keyboard;
      // The title "cld:" is followed by the note as JSON. All button labels and actions after that
      // are empty or null.
      controller.showAlert("cld:", note.toJsonString(), "", null, null, null, null, null);
    } else {
      callback.host.keyboard.showMessage("Note parse Error", "Check if logged in", "Okay");
    }
  }
}
