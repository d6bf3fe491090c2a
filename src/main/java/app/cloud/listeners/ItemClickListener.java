/*
 * Handles item clicks in several list adapters, with the behaviour chosen by kind. Owner and
 * payload are cast to the types that kind expects. Kind 0 opens a cloud note, but only for the
 * signed-in owner. Kind 1 shares a gallery file.
 */
package app.cloud.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.caption.CaptionFileAdapter;
import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;
import app.keyboard2.NotesAdapterCallback;

import java.io.File;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
  public final RecyclerView.Adapter owner;
  public final Object payload;
  public final int position;

  public ItemClickListener(RecyclerView.Adapter owner, Object payload, int position, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
    this.position = position;
  }

  @Override public void onClick(View v) {
    switch (kind) {
      case 0:
        NoteListAdapter notesAdapter = (NoteListAdapter) owner;
        NoteNk note = (NoteNk) payload;
        // The adapter's listener must be a NotesAdapterCallback. Its host supplies the session,
        // the helpers and the keyboard.
        NotesAdapterCallback callback = (NotesAdapterCallback) notesAdapter.listener;
        String user = note.user;
        // A note with no user, or one owned by another email, gets the parse-error message instead
        // of the viewer.
        if (user != null && user.equals(callback.host.session.userEmail)) {
          callback.host.deviceHelper.showToast("Opening Editor", 1);
          CloudNoteViewAct.open(callback.host.context, note);
        } else {
          callback.host.keyboard.showMessage("Note parse Error", "Check if logged in", "Okay");
        }
        break;
      case 1:
        FileAdapter adapter = (FileAdapter) owner;

        File file = (File) payload;
        ((GalleryActionListener) adapter.selectionListener).shareFile(file);
        // Plays the click animation on the tapped view after the share starts.
        adapter.messageHelper.deviceHelper.animateButtonClick(v);
        break;
      default:
        Objects.requireNonNull(((CaptionFileAdapter) owner).listener);
        break;
    }
  }
}
