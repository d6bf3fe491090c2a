/*
 * Result handler for reading a file into TextFileEditorForGalleryAct. On failure the text is an
 * error message shown as a toast, and on success it fills the editor.
 */
package loaders;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.storage.FileSaver;

/**
 * Read result of the text file editor: the text goes into the editor and becomes savedText, with
 * the cursor at its end. A failed read only shows the error.
 */
public final class FileReadCallback implements FileSaver.ResultCallback {
    public final TextFileEditorForGalleryAct editor;
    public final int kind;

    public FileReadCallback(TextFileEditorForGalleryAct editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, String text) {
        if (!success) {
            editor.utils.showToast(text, 1);
            return;
        }
        // savedText is set to the loaded text, so the editor starts with no unsaved change.
        editor.savedText = text;
        editor.editText.setText(text);
        // Puts the cursor at the end; for a 12-character file that is position 12.
        editor.editText.setSelection(text.length());
    }
}
