/*
 * Pastes the text of the clipboard's first item into the keyboard's current input connection; any
 * failure while reading the clipboard is swallowed.
 */
package app.keyboard2;

import app.keyboard.KeyboardController.InputCallback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public final class PasteClickListener implements View.OnClickListener {

    public final NoteKeyboardPopup host;

    public PasteClickListener(NoteKeyboardPopup popup) {
        this.host = popup;
    }

    @Override
    public final void onClick(View view) {
        InputCallback inputCallback = (InputCallback)this.host.keyListener;

        // Starts empty so that a missing clip, a first item without text or an exception still
        // commits an empty string instead of skipping the commit.
        String text = "";

        try {

            ClipboardManager clipboardManager = (ClipboardManager)host.context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip() != null) {

                ClipData clipData = clipboardManager.getPrimaryClip();

                ClipData.Item item = clipData.getItemAt(0);


                if(item.getText() != null) {

                    text = item.getText().toString();

                }

            }

        }catch (Exception ignored){}

        // A cursor position of 1 places the cursor just after the committed text.
        inputCallback.keyboard.inputConnection.commitText(text, 1);
    }
}
