/*
 * Click handler where kind selects the target type and the key or view action. Kind 0 sends a
 * DPAD_LEFT key-down to the editor's text. Kind 1 gives DEL to the popup's key listener. Kind 2
 * hides a view in the gallery. Any other kind treats target as a keyboard controller and sends DEL
 * through its input connection.
 */
package app.cloud.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.gallery.ImageGalleryAct;
import app.keyboard.KeyboardController;
import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;

public final class KeyClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct editor = (CloudNoteEditorAct) target;
            // No ACTION_UP follows.
            editor.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            break;
         case 1:
            CloudNotesPopup popup = (CloudNotesPopup) target;
            ((KeyEventListener) popup.keyListener)
                    .onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
           break;
         case 2:
            ImageGalleryAct gallery = (ImageGalleryAct) target;
            // The view is looked up each click; it must exist in the gallery's layout or this
            // throws NullPointerException.
            gallery.findViewById(R.id.rlClosePr1).setVisibility(View.GONE);
           break;
         default:
            KeyboardController keyboard = (KeyboardController) target;
            keyboard.inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
           break;
      }
   }

   public KeyClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
