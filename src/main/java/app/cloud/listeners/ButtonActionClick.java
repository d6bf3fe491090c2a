/*
 * One click listener class serves several screens. The constructor stores a target object and an
 * int kind, and onClick switches on kind to pick an action and the type the target is cast to.
 * Because the cast happens only inside the chosen case, a kind paired with the wrong target type
 * is accepted at construction and fails with ClassCastException on the first click.
 */
package app.cloud.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import app.keyboard.KeyboardController;
import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.KbAlertPopup;

/**
 * kind 0 to 3 and 5 each need the target type cast in their case. Any other kind needs a
 * TextFileEditorForGalleryAct.
 */
public final class ButtonActionClick implements View.OnClickListener {
   /**
    * Set once at construction. It decides both the action and the type target is cast to.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct editor = (CloudNoteEditorAct) target;
            InputMethodManager imeManager = (InputMethodManager) editor.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the picker is only shown when the manager
            // exists.
            if (imeManager != null) {
               imeManager.showInputMethodPicker();
            }
            break;
         case 1:
            // The synthetic key goes through the popup's keyListener, which must be a
            // KeyEventListener. It is a single DPAD_DOWN key-down with no key-up.
            CloudNotesPopup popup = (CloudNotesPopup) target;
            ((KeyEventListener) popup.keyListener)
                    .onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
           break;
         case 2:
            KbAlertPopup alert = (KbAlertPopup) target;
            // negativeAction is optional. alertListener is notified whether or not it ran, and
            // must be an ActionHandleBase.
            if (alert.negativeAction != null) {
               alert.negativeAction.run();
            }
            ((KeyboardController.ActionHandleBase) alert.alertListener)
                    .onAlertClosed();
           break;
         case 3:
            ((ImageGalleryAct) target).imageAdapter.selectAll(false);
           break;
         case 5:
            NkLauncherAct launcher = (NkLauncherAct) target;
            // The gallery opens in a new task before the click animation plays on the button.
            launcher.utils.openActivityInNewTask(ImageGalleryAct.class);
            launcher.utils.animateView(view, R.anim.button_click);
            break;
         default:
            // Reached by every kind not matched above, including 4 and negative values.
            TextFileEditorForGalleryAct textEditor = (TextFileEditorForGalleryAct) target;
            // Shares the current editor text, not the saved note.
            textEditor.utils.shareText(textEditor.getEditorText(), "By... Notes keyboard");
            break;
      }
   }

   /**
    * The argument order is target then kind, the reverse of the field order.
    */
   public ButtonActionClick(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
