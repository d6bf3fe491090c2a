/*
 * Routes clicks to one of three actions chosen by kind: 0 flings a TextViewActivity's scroll view,
 * 1 pastes the clipboard's first item into the keyboard's input connection, and any other value
 * opens the notes popup. The target must have the type that its kind casts to, or onClick throws
 * ClassCastException.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.keyboard.KeyEventListener;
import app.keyboard.KeyboardController;
import app.keyboard2.CloudNotesPopup;
import com.obbeFen.common.TextViewActivity;

public final class ClickHandler implements View.OnClickListener {
        public final Object target;
        public ClickHandler(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        public final int kind;


        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0:
                    ((TextViewActivity) target).scrollView.fling(500);
                    return;
                case 1:
                    CloudNotesPopup popup = (CloudNotesPopup) target;
                    CloudNotesPopup.CloudPopupListener listener = popup.keyListener;
                    // Stays empty when there is no clip or no text, or when reading the clipboard
                    // throws. In those cases an empty string is still committed, so the paste is
                    // not skipped.
                    String clipText = "";
                    try {
                        ClipboardManager clipboard = (ClipboardManager) popup.context.getApplicationContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                            if (item.getText() != null) clipText = item.getText().toString();
                        }
                    } catch (Exception ignored) {
                        clipText = "";
                    }
                    KeyboardController controller = ((KeyEventListener) listener).controller;
                    // A cursor position of 1 leaves the cursor just after the inserted text.
                    controller.inputConnection.commitText(clipText, 1);
                    return;
                default:
                    ((KeyboardController) target).showNotesPopup();
                    return;
            }
        }
    }
