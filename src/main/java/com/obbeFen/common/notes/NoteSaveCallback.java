/*
 * Opens the note saved by NewNoteListener once the insert succeeds: it refreshes the list, finds
 * the row by the created value insertNote copied from note.updated, and starts NoteEditorAct with
 * it. A failed insert or a missing row is silent; only an insert error shows an alert.
 */
package com.obbeFen.common.notes;

import android.content.Intent;

import com.obbeFen.common.fast.NoteF;
import notes.ui.NoteEntry;

public final class NoteSaveCallback implements NotesDbHelper.InsertCallback {
    public final NewNoteListener parent;
    public final NoteF note;


    public NoteSaveCallback(NewNoteListener newNoteListener, NoteF note) {
        this.parent=newNoteListener;
        this.note=note;
    }

    @Override
    public void onResult(boolean inserted) {
        if (inserted) {
            parent.activity.refreshNotes();
            NoteEntry entry = parent.activity.noteStore.getNoteByCreated(this.note.updated);
            if (entry != null) {

                Intent intent = new Intent(parent.activity.ctx, NoteEditorAct.class);
                intent.putExtra("dbNote", entry);
                parent.activity.startActivity(intent);

            }
        }
    }

    @Override
    public void onError(String error) {
        parent.activity.utils.showAlert(error);
    }
}
