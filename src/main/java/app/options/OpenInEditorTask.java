/*
 * Runnable that opens NoteEditorAct for a note entry, passing the entry itself as the dbNote
 * extra.
 */
package app.options;

import android.content.Intent;

import com.obbeFen.common.notes.NoteEditorAct;

import app.keyboard.KeyboardController;
import app.keyboard.NoteOptionsCallback;
import notes.ui.NoteEntry;

/**
 * "open in Editor" of a note of the keyboard's notes strip.
 */
public final class OpenInEditorTask implements Runnable {
    public final NoteOptionsCallback callback;
    public final NoteEntry entry;
    public final int kind;

    public OpenInEditorTask(NoteOptionsCallback callback, NoteEntry entry, int kind) {
        this.callback = callback;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeyboardController controller = callback.controller;
        // The keyboard service's application context is used to build the intent and start the
        // editor, because no activity is at hand.
        Intent intent = new Intent(controller.service.getApplicationContext(), NoteEditorAct.class);
        intent.putExtra("dbNote", entry);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
        // context; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controller.service.getApplicationContext().startActivity(intent);
    }
}
