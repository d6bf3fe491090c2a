/*
 * Commits a previewed note's content into the focused field through the keyboard's input
 * connection when run.
 */
package actions;

import com.obbeFen.common.fast.NoteF;

import app.keyboard2.PreviewNoteCallback;

/**
 * "Insert it" of a note preview: commits the note's text at the cursor.
 */
public final class InsertPreviewNoteTask implements Runnable {
    public final PreviewNoteCallback callback;
    public final NoteF note;
    public final int kind;

    public InsertPreviewNoteTask(PreviewNoteCallback callback, NoteF note, int kind) {
        this.callback = callback;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A newCursorPosition of 1 places the cursor just after the inserted text, as
        // InputConnection.commitText defines.
        callback.host.keyboard.inputConnection.commitText(note.content, 1);
    }
}
