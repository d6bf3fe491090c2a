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
public final class ActionClickListener2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct c = (CloudNoteEditorAct) target;
            int code = CloudNoteEditorAct.defaultIndex;
            InputMethodManager imeManager = (InputMethodManager) c.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the picker is only shown when the manager
            // exists.
            if (imeManager != null) {
               imeManager.showInputMethodPicker();
            }
            break;
         case 1:
            CloudNotesPopup cmp = (CloudNotesPopup) target;
            ((KeyEventListener) cmp.keyListener)
                    .onKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DPAD_DOWN));
           break;
         case 2:
            KbAlertPopup p = (KbAlertPopup) target;
            // negativeAction is optional. alertListener is notified whether or not it ran, and
            // must be an ActionHandleBase.
            if (p.negativeAction != null) {
               p.negativeAction.run();
            }
            ((KeyboardController.ActionHandleBase) p.alertListener)
                    .onAlertClosed();
           break;
         case 3:
            ((ImageGalleryAct) target).imageAdapter.selectAll(false);
           break;
         case 5:
            NkLauncherAct c2 = (NkLauncherAct) target;
            int zeroCode = NkLauncherAct.ZERO_CODE;
            // The gallery opens in a new task before the click animation plays on the button.
            c2.utils.openActivityInNewTask(ImageGalleryAct.class);
            c2.utils.animateView(view, R.anim.button_click);
            break;
         default:
            TextFileEditorForGalleryAct g = (TextFileEditorForGalleryAct) target;
            int default_arg = TextFileEditorForGalleryAct.DEFAULT_ARG;
            // Shares the current editor text, not the saved note.
            g.utils.shareText(g.getEditorText(), "By... Notes keyboard");
            break;
      }
   }

   public ActionClickListener2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
