package app.keyboard;

import android.view.View;

/**
 * The panel's "Paste:" button: commits the clipboard text at the cursor.
 */
public final class ClipPasteListener implements View.OnClickListener {
    public final KeyboardController controller;

    public ClipPasteListener(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.inputConnection.commitText(controller.recentStore.getClipboardText(), 1);
    }
}
