/*
 * Reacts to a failed note task by kind. Kind 0 dismisses the loading indicator on the
 * CloudNotesAct and alerts the canot_create string plus the exception message. Any other kind
 * treats target as a CloudNotesPopup, shows the localized message through its keyboard and hides
 * its loading bar.
 */
package app.cloud.listeners;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import app.keyboard2.CloudNotesPopup;

public final class NoteCreateErrorCallback implements com.google.android.gms.tasks.OnFailureListener {
   public final int kind;
   public final Object target;

   public NoteCreateErrorCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onFailure(Exception e) {
      switch (this.kind) {
         case 0:
            CloudNotesAct c = (CloudNotesAct) target;
            c.utils.dismissLoading();
            c.utils.showAlert(c.getString(R.string.canot_create) + "\n" + e.getMessage());
            break;
         default:
            CloudNotesPopup p = (CloudNotesPopup) target;
            p.keyboard.showMessage("Loading error..", e.getLocalizedMessage(), "Okay");
            p.loadingBar.setVisibility(View.GONE);
           break;
      }
   }
}
