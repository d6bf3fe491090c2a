package com.obbeFen.common.notes;

import android.content.Intent;
import android.widget.Toast;

import com.obbeFen.common.fast.NoteF;
import notes.ui.NoteEntry;

public final class NoteOpenCallback implements NotesDbHelper.InsertCallback {

    public final DbNotesAct.ActivityCallbacks outer;
    public final NoteF note;


    public NoteOpenCallback(DbNotesAct.ActivityCallbacks activityCallbacks, NoteF note) {
        this.outer=activityCallbacks;
        this.note=note;
    }

    /**
     * A false result shows an error toast and stops. Otherwise the list is refreshed and the row
     * is looked up by created equal to note.updated. If that lookup fails, the note is still saved
     * and only an alert appears.
     */
    @Override
    public void onResult(boolean inserted) {
        if (!inserted) {
            outer.activity.utils.showToast("Error", Toast.LENGTH_LONG);
            return;
        }

        outer.activity.refreshNotes();
        NoteEntry noteEntry = outer.activity.noteStore.getNoteByCreated(note.updated);
        if (noteEntry != null) {
            outer.activity.utils.showToast("Opening...", Toast.LENGTH_LONG);
            Intent intent = new Intent(outer.activity.ctx, NoteEditorAct.class);
            intent.putExtra("dbNote", noteEntry);
            outer.activity.startActivity(intent);
        } else {
            outer.activity.utils.showAlert("Created");
        }
    }

    @Override
    public void onError(String error) {
        outer.activity.utils.showAlert(error);
    }
}
