/*
 * Click listener tied to one CloudNoteEditorAct. Every click, whichever view fires it, calls that
 * editor's saveNote with false.
 */
package app.cloud.listeners;

import android.view.View;

import com.app.common.cloud.CloudNoteEditorAct;

/**
 * Save button of the cloud note editor. The note is saved and the editor stays open.
 */
public final class EditorSaveClick implements View.OnClickListener {
    public final int kind;
    public final CloudNoteEditorAct editor;

    public EditorSaveClick(CloudNoteEditorAct editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.saveNote(false);
    }
}
