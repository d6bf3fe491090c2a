/*
 * Paste button of the files gallery popup. A click plays the button animation, reads the primary
 * clip through the application context's clipboard service and commits the text of its first item
 * to the keyboard's input connection.
 */
package app.keyboard2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.keyboard.KeyboardController;

public final class GalleryPasteClickListener implements View.OnClickListener {
    public final FilesGalleryPopup owner;

    public GalleryPasteClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    /**
     * Commits the text of the first item of the primary clip. No clip, an item without text or any
     * exception commits an empty string. The key callback must be an ArrowKeyCallback.
     */
    @Override
    public final void onClick(View view) {
        // The animation runs before the clipboard is read, so it plays even when nothing useful
        // gets pasted.
        owner.deviceHelper.animateButtonClick(view);
        FilesGalleryPopup.KeyboardCallback keyCallback = owner.keyCallback;
        String clipText;
        try {
            ClipboardManager clipboard = (ClipboardManager) owner.context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // With a position of 1 the cursor ends up after the pasted text.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                // Only item 0 is read; any further items of a multi-item clip are ignored.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // An item that carries only a URI or an intent has null text, which falls into the
                // empty-string case.
                if (item.getText() != null) {
                    clipText = item.getText().toString();
                } else {
                    clipText = "";
                }
            } else {
                clipText = "";
            }
        } catch (Exception e) {
            clipText = "";
        }
        ((KeyboardController.ArrowKeyCallback) keyCallback).keyboard.inputConnection.commitText(clipText, 1);
    }
}
