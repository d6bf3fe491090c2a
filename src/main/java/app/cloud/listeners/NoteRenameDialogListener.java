/*
 * Renames a cloud note from the dialog's text field.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.NoteListAdapter;
import com.app.common.cloud.RenameCallback;

public final class NoteRenameDialogListener implements DialogInterface.OnClickListener {
  public final NoteListAdapter adapter;
  public final AutoCompleteTextView nameView;
  public final NoteNk note;

  public NoteRenameDialogListener(NoteListAdapter adapter, AutoCompleteTextView nameView, NoteNk note) {
    this.adapter = adapter;
    this.nameView = nameView;
    this.note = note;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    String newName = nameView.getText().toString();
    // Empty input only prompts for a name and sends nothing.
    if (newName.isEmpty()) {
      adapter.utils.showToast(adapter.activity.getString(R.string.edit_name), 1);
    } else {
      // With no signed-in cloud user, the click returns without a message.
      if (adapter.cloud.user == null)
        return;
      // Only the "name" field of the note's document, looked up by id, is written. RenameCallback
      // handles completion.
      adapter.cloud.notesRef.document(note.id)
          .update("name", newName).addOnCompleteListener(new RenameCallback(adapter));
      // The toast is shown as soon as the update is issued, before its outcome is known.
      adapter.utils.showToast(adapter.activity.getString(R.string.name_updated), 1);
    }
  }
}
