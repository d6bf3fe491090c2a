/*
 * Handles the insert outcome for a note added from DbNotesAct: on success it refreshes the list,
 * finds the row by the created value that insertNote stores from note.updated, and opens it in
 * NoteEditorAct. A failed insert shows an error toast, a missing row shows a "Created" alert, and
 * an insert exception shows its message.
 */
package com.obbeFen.common.notes;

import android.content.Intent;
import android.widget.Toast;

import com.obbeFen.common.fast.NoteF;
import notes.ui.NoteEntry;

public final class NoteOpenCallback implements NotesDbHelper.InsertCallback {

    public final DbNotesAct.AddNoteCallback parent;
    public final NoteF note;


    public NoteOpenCallback(DbNotesAct.AddNoteCallback addNoteCallback, NoteF note) {
        this.parent=addNoteCallback;
        this.note=note;
    }

    @Override
    public void onResult(boolean inserted) {
        if (!inserted) {
            parent.activity.utils.showToast("Error", Toast.LENGTH_LONG);
            return;
        }

        parent.activity.refreshNotes();
        NoteEntry noteEntry = parent.activity.noteStore.getNoteByCreated(note.updated);
        if (noteEntry != null) {
            parent.activity.utils.showToast("Opening...", Toast.LENGTH_LONG);
            Intent intent = new Intent(parent.activity.ctx, NoteEditorAct.class);
            intent.putExtra("dbNote", noteEntry);
            parent.activity.startActivity(intent);
        } else {
            parent.activity.utils.showAlert("Created");
        }
    }

    @Override
    public void onError(String error) {
        parent.activity.utils.showAlert(error);
    }
}
