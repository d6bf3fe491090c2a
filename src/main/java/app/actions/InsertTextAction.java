/*
 * Inserts a fixed string into the current field through the controller's input connection when
 * run.
 */
package app.actions;

import app.keyboard.KeyboardController;

/**
 * "Insert to Editor": commits the text at the cursor.
 */
public final class InsertTextAction implements Runnable {
    public final KeyboardController controller;
    public final String text;
    public final int kind;

    public InsertTextAction(KeyboardController controller, String text, int kind) {
        this.controller = controller;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A newCursorPosition of 1 leaves the cursor right after the inserted text.
        controller.inputConnection.commitText(text, 1);
    }
}
