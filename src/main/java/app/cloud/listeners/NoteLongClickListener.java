/*
 * On long press, offers the owner of a cloud note a choice between editing it and adding it to
 * recents.
 */
package app.cloud.listeners;

import android.view.View;

import com.app.common.cloud.NoteNk;
import app.keyboard2.NotesAdapterCallback;
import menus.AddCloudRecentTask;
import options.OpenCloudNoteTask;

public final class NoteLongClickListener implements View.OnLongClickListener {
  public final NoteListAdapter adapter;
  public final NoteNk note;

  public NoteLongClickListener(NoteListAdapter adapter, NoteNk note, int position) {
    this.adapter = adapter;
    this.note = note;
  }

  @Override public boolean onLongClick(View v) {
    NotesAdapterCallback callback = (NotesAdapterCallback) adapter.listener;
    String user = note.user;
    if (user != null && user.equals(callback.host.session.userEmail)) {
      // For a note named "Trip", the title is "Cloud : Trip". The two options run
      // OpenCloudNoteTask with code 3 and AddCloudRecentTask with code 5.
      callback.host.keyboard.showAlert(new StringBuilder("Cloud : ").append(note.name).toString(),
          "You can change the Image or Text by editing it..\nChose any option..", "Edit Image or Caption",
          new OpenCloudNoteTask(callback, note, 3), "Add to recents", new AddCloudRecentTask(callback, note, 5), null, null);
    } else {
      callback.host.keyboard.showMessage("Note parse Error", "Check if logged in", "Okay");
    }
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
