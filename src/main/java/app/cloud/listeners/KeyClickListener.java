package app.cloud.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.gallery.ImageGalleryAct;
import app.keyboard.KeyboardController;
import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;

/**
 * kind 0 to 2 match the cast in their case. Every other kind goes to default and needs a
 * KeyboardController.
 */
public final class KeyClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct c = (CloudNoteEditorAct) target;
            // Sends only ACTION_DOWN (0) for keycode 21, DPAD_LEFT. No ACTION_UP follows.
            c.editText.dispatchKeyEvent(new KeyEvent(0, 21));
            break;
         case 1:
            CloudNotesPopup p = (CloudNotesPopup) target;
            ((KeyEventListener) p.keyListener)
                    .onKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
           break;
         case 2:
            ImageGalleryAct c2 = (ImageGalleryAct) target;
            int zero = ImageGalleryAct.ZERO;
            c2.findViewById(R.id.rlClosePr1).setVisibility(View.GONE);
           break;
         default:
            KeyboardController cmp = (KeyboardController) target;
            // Keycode 67 is KEYCODE_DEL, sent as a down event through the keyboard's input
            // connection.
            cmp.inputConnection.sendKeyEvent(new KeyEvent(0, 67));
           break;
      }
   }

   public KeyClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
