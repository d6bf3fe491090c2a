/*
 * Result callback for reading a text file inside the keyboard. On success it asks for
 * confirmation, and confirming commits the text to the current input connection. On failure it
 * shows a message.
 */
package app.core;

import java.io.File;

import app.keyboard.KeyboardController;
import app.keyboard2.FileSelectHandler;
import app.storage.FileSaver;

/**
 * A text file tapped in the files gallery: its text is previewed with "Insert Text".
 */
public final class FileResultCallback implements FileSaver.ResultCallback {
    public final FileSelectHandler handler;
    public final File file;
    public final int kind;

    public FileResultCallback(FileSelectHandler handler, File file, int kind) {
        this.handler = handler;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success, String text) {
        KeyboardController keyboard = handler.panel.keyboard;
        if (success) {
            // commitText with 1 leaves the cursor just after the inserted text. The Cancel button
            // has no action.
            keyboard.showConfirm(file.getName(), text, "Insert Text",
                    () -> keyboard.inputConnection.commitText(text, 1), "Cancel", null);
        } else {
            // On failure the text argument is shown as the message body.
            keyboard.showMessage("Could not read the file", text, "Okay");
        }
    }
}
