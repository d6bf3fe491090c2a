/*
 * Reports a failed Play Services task through the target's utils, with kind choosing how the
 * target is cast. Kind 0 prefixes the localized message with a fixed text. The other branch shows
 * the raw message and also hides the progress indicator, which kind 0 leaves as it is.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.ImageChoseCropAct;

/**
 * Failure handler. Kind 0 expects a TagNameCallback target; any other kind expects an
 * ImageChoseCropAct.
 */
public final class ErrorDispatcher implements com.google.android.gms.tasks.OnFailureListener {

   private final int kind;
   private final Object target;

   public ErrorDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onFailure(Exception e) {
      switch(this.kind) {
      case 0:
         CloudNotesAct.TagNameCallback callback = (CloudNotesAct.TagNameCallback)this.target;
         callback.notesAct.utils.showError("Could not save tag \n" + e.getLocalizedMessage());
         return;
      default:
         ImageChoseCropAct cropAct = (ImageChoseCropAct)this.target;
         cropAct.utils.showError(e.getMessage());
         cropAct.utils.hideProgress();
      }
   }
}
