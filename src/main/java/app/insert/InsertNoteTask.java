/*
 * Runs from the options of a note on the keyboard's notes strip. It sends the note's content to
 * the editor through the controller's input connection, then records the entry in the recents with
 * the device helper's current timestamp. The text is committed first, so the insert has already
 * happened by the time the recents are updated.
 */
package app.insert;

import com.obbeFen.common.launcher.RecentManager;

import app.keyboard.KeyboardController;
import app.keyboard.NoteOptionsCallback;
import notes.ui.NoteEntry;

/**
 * "Insert it" of a note of the keyboard's notes strip: commits its text and records it in the
 * recents.
 */
public final class InsertNoteTask implements Runnable {
    public final NoteOptionsCallback callback;
    public final NoteEntry entry;
    public final int kind;

    public InsertNoteTask(NoteOptionsCallback callback, NoteEntry entry, int kind) {
        this.callback = callback;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeyboardController controller = callback.controller;
        // A new cursor position of 1 leaves the cursor just after the inserted content.
        controller.inputConnection.commitText(entry.toNote().content, 1);
        RecentManager.addOrUpdateDbNote(controller.prefs, controller.deviceHelper.getTimestampValue(), entry);
    }
}
