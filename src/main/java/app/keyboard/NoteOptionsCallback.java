/*
 * Handles taps and long presses on rows of the keyboard notes list by opening alerts through the
 * controller. A tap on a row that has a note shows a preview confirm that inserts the note. A tap
 * on a row without a note opens DbNotesAct instead. A long press offers opening the note in the
 * editor.
 */
package app.keyboard;

import app.insert.InsertNoteTask;
import app.options.OpenInEditorTask;

import com.obbeFen.common.notes.DbNotesAct;

import notes.ui.NoteEntry;
import notes.ui.NoteListAdapter;

/**
 * NoteActionListener implementation for handling note open and long-press actions.
 */
public final class NoteOptionsCallback implements NoteListAdapter.NoteActionListener {
    public final KeyboardController controller;

    public NoteOptionsCallback(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public final void onNoteOpen(NoteEntry entry) {
        // a row without a note is the "create a note" row: it opens the notes manager
        if (entry.toNote() == null) {
            controller.deviceHelper.openActivity(DbNotesAct.class);
            return;
        }

        // toNote() is called again here, and its content becomes the preview text; InsertNoteTask
        // runs only if "Insert it" is pressed.
        String previewText = entry.toNote().content;
        Runnable callback = new InsertNoteTask(this, entry, 4);

        // Cancel carries no runnable.
        controller.showConfirm("Preview: " + entry.title, previewText, "Insert it", callback, "Cancel", null);
    }

    @Override
    public final void onNoteLongPress(NoteEntry entry) {
        String msg = "To edit, Rename & delete please Open in Editor as shown below";
        String title = entry.toNote().name;
        String button1 = "open in Editor";
        Runnable openEditor = new OpenInEditorTask(this, entry, 2);
        String button2 = "Okay";

        // "open in Editor" goes in the positive slot, and "Okay" in the middle slot with the
        // shared no-op runnable.
        controller.showAlert("Note Options : " + title, msg, button1, openEditor, button2, NoOpRunnable.instance, "", NoOpRunnable.instance);

    }

}
