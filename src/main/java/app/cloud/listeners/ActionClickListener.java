/*
 * Routes a view click to one of several screens, chosen by the integer kind given at construction.
 * The target is cast to the type that kind expects, so a mismatched pair throws ClassCastException
 * on click, not at construction. Kinds 0 and 3 forward to a handler method on the target, and kind
 * 1 launches CloudNotesAct. Kind 2 runs an optional action and then ends the alert, kind 4 asks
 * for confirmation, and any other kind opens the system keyboard picker.
 */
package app.cloud.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import app.keyboard.KeyboardController;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.KbAlertPopup;
import app.ui.DialogClickListener;

import com.app.common.cloud.CloudNotesAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

public final class ActionClickListener implements View.OnClickListener {
   private final int kind;
   private final Object target;

   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public void onClick(View v) {
      switch(this.kind) {
      case 0: {
         CloudNotesAct act = (CloudNotesAct)this.target;
         act.onHeaderButtonClick();
         return;
      }
      case 1:
         ((CloudNotesPopup)this.target).deviceHelper.launch(CloudNotesAct.class);
         return;
      case 2: {
         KbAlertPopup popup = (KbAlertPopup)this.target;
         // primaryAction may be null; onDone still runs in that case, so the alert is finished
         // either way.
         if(popup.primaryAction != null) {
            popup.primaryAction.run();
         }

         ((KeyboardController.ActionHandleBase)popup.alertListener).onDone();
         return;
      }
      case 3:
         ((KeyboardController)this.target).onRecentsTitleClick();
         return;
      case 4: {
         NkLauncherAct act = (NkLauncherAct)this.target;
         AlertDialog.Builder builder = new AlertDialog.Builder(act.ctx);
         builder.setTitle("Agree ?");
         // Only Yes hands off to DialogClickListener with kind 1; Cancel has a null listener, so
         // it just dismisses the dialog.
         builder.setPositiveButton("Yes", new DialogClickListener(act, 1));
         builder.setNegativeButton("Cancel", null);
         builder.create().show();
         return;
      }
      default: {
         TextFileEditorForGalleryAct act = (TextFileEditorForGalleryAct)this.target;
         // Kind 5 and every other unmatched value land here. getSystemService can return null, so
         // the picker is shown only when the manager exists.
         InputMethodManager imm = (InputMethodManager)act.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         if(imm != null) {
            imm.showInputMethodPicker();
         }
      }
      }
   }
}
