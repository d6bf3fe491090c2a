/*
 * Builds a private user note from the clipboard text, stamped with the device helper's timestamp,
 * and hands it to the controller's notes store.
 */
package app.notes;

import com.obbeFen.common.fast.NoteF;

import app.keyboard.KeyboardController;
import app.keyboard.NotesSaveCallback;

/**
 * "Save to Notes" of the clipboard text: a new keyboard note named after its first words.
 */
public final class NoteSaveTask implements Runnable {
    public final KeyboardController controller;
    public final String text;
    public final int kind;

    public NoteSaveTask(KeyboardController controller, String text, int kind) {
        this.controller = controller;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Texts of 22 characters or more are cut to their first 20, while a 21-character text
        // keeps all 21. A 30-character text, for example, gives a 20-character name.
        String name = text.length() > 21 ? text.substring(0, 20) : text;
        NoteF note = new NoteF(name, text, "user", "private", controller.deviceHelper.getTimestampValue());
        // A NotesSaveCallback on the same controller receives the outcome of the insert.
        controller.notesStore.insertNote(note, new NotesSaveCallback(controller));
    }
}
