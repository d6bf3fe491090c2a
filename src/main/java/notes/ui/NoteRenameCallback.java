/*
 * Handles the result of a rename input prompt. Submit puts the new name on both the parsed note
 * and its row entry, then stores the entry and refreshes the list; cancel shows an empty alert.
 */
package notes.ui;

import app.dialog.AppHelper;

import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.notes.ActivityHolder;

/** Applies a newly entered name to a note and saves it. */
public final class NoteRenameCallback implements AppHelper.InputCallback {

  public final ActivityHolder holder;
  public final NoteF note;
  public final NoteEntry item;

  public NoteRenameCallback(
      ActivityHolder holder,
      NoteF note,
      NoteEntry item) {
    this.holder = holder;
    this.note = note;
    this.item = item;
  }

  @Override
  public void onCancel() {
    holder.activity.utils.showAlert("");
  }

  @Override
  public void onSubmit(final String input) {
    note.name = input;
    item.title = input;
    // Serialize after setting note.name so that the stored JSON carries the new name.
    item.json = note.toJsonString();
    holder.activity.noteStore.updateNote(item);
    holder.activity.refreshNotes();
  }
}
