/*
 * Click handler that inserts the clipboard text into the field the keyboard is typing into.
 */
package listeners;

import android.view.View;

import app.keyboard.KeyboardController;

/**
 * The panel's "Paste:" button (kind 3): commits the clipboard text at the cursor.
 */
public final class PasteClipClickListener implements View.OnClickListener {
    public final KeyboardController keyboard;
    public final int kind;

    public PasteClipClickListener(KeyboardController keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A cursor position of 1 places the cursor right after the inserted text.
        keyboard.inputConnection.commitText(keyboard.deviceHelper.getClipboardText(), 1);
    }
}
