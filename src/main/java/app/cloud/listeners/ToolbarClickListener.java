/*
 * Dispatches toolbar and button clicks by kind, casting the target to the type that kind expects.
 * Kinds 0, 1 and 3 forward to the target's own handling, and kind 2 toggles the gallery popup's
 * caption view mode and redraws it. Kinds 4 and 5 open DbNotesAct, and any other kind copies the
 * editor's text to the clipboard.
 */
package app.cloud.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.keyboard.KeyEventListener;
import app.keyboard.KeyboardController;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.FilesGalleryPopup;
import app.keyboard2.KbAlertPopup;
import tabs.NotesFragment;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.notes.DbNotesAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

public final class ToolbarClickListener implements View.OnClickListener {
   private final int kind;
   private final Object target;

   public ToolbarClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public void onClick(View v) {
      switch(this.kind) {
      case 0: {
         CloudNotesAct act = (CloudNotesAct)this.target;
         act.onToolbarButtonClick();
         return;
      }
      case 1: {
         CloudNotesPopup.CloudPopupListener listener = ((CloudNotesPopup)this.target).keyListener;
         // A synthetic Enter key-down is sent to the popup's key listener, as if Enter had been
         // pressed.
         KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
         ((KeyEventListener)listener).onKeyEvent(event);
         return;
      }
      case 2: {
         FilesGalleryPopup popup = (FilesGalleryPopup)this.target;
         popup.deviceHelper.animateClick(v);
         boolean showMessage;
         // singleColumn takes the mode read before the toggle, and the setting is then flipped: if
         // true was read, false is stored and the message says OFF.
         if(popup.singleColumn = popup.settings.isCaptionViewMode()) {
            popup.settings.setCaptionViewMode(false);
            showMessage = false;
         } else {
            popup.settings.setCaptionViewMode(true);
            showMessage = true;
         }

         popup.deviceHelper.showMessage(showMessage?"Caption View mode is On":"Caption View mode is OFF", 1);
         // The grid is reconfigured first, and then currentFolder is reopened.
         popup.configureImageGrid();
         popup.openFolder(popup.currentFolder);
         return;
      }
      case 3: {
         KbAlertPopup popup = (KbAlertPopup)this.target;
         // midAction may be null; onDone runs either way, so the alert is always finished.
         if(popup.midAction != null) {
            popup.midAction.run();
         }

         ((KeyboardController.ActionHandleBase)popup.alertListener).onDone();
         return;
      }
      case 4: {
         NkLauncherAct launcher = (NkLauncherAct)this.target;
         launcher.utils.openActivity(DbNotesAct.class);
         launcher.utils.animate(v, R.anim.button_click);
         return;
      }
      case 5: {
         NotesFragment fragment = (NotesFragment)this.target;
         // Unlike kind 4, this opens DbNotesAct without playing a click animation.
         fragment.utils.openActivity(DbNotesAct.class);
         return;
      }
      default: {
         TextFileEditorForGalleryAct editor = (TextFileEditorForGalleryAct)this.target;
         editor.utils.copyToClipboard(editor.getEditorText());
      }
      }
   }
}
