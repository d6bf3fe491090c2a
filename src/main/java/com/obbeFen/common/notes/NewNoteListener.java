/*
 * Turns dialog input into a new note built from the input, the activity's pendingText, fixed
 * "user" and "private" strings and a timestamp. The note is inserted with a NoteSaveCallback that
 * opens it, and cancelling does nothing.
 */
package com.obbeFen.common.notes;

import app.dialog.AppHelper;
import com.obbeFen.common.fast.NoteF;

public final class NewNoteListener implements AppHelper.InputCallback {

    public final DbNotesAct activity;

    public NewNoteListener(DbNotesAct dbNotesAct) {
        this.activity=dbNotesAct;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmit(String input) {
        NoteF note = new NoteF(
                input,
                activity.pendingText,
                "user",
                "private",
                activity.utils.getTimestampValue());

        activity.noteStore.insertNote(
                note,
                new NoteSaveCallback(this, note));
    }

}
