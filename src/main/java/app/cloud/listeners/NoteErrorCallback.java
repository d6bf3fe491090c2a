/*
 * Failure listener whose kind picks the reaction. Kind 0 hides the CloudNotesAct progress view and
 * alerts the load_use_not string with the exception message. Kind 1 alerts only the localized
 * message. Any other kind passes the exception to a TaskCompletionSource target, which fails that
 * source's task.
 */
package app.cloud.listeners;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import com.obbeFen.common.launcher.FazlBaseAct;
import app.dialog.AppHelper;

import java.util.Objects;

public final class NoteErrorCallback implements com.google.android.gms.tasks.OnFailureListener {
   public final int kind;
   public final Object target;

   public NoteErrorCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onFailure(Exception e) {
      switch (this.kind) {
         case 0: {
            CloudNotesAct activity = (CloudNotesAct) target;
            AppHelper helper = activity.utils;
            activity.pbLoading.setVisibility(android.view.View.GONE);
            helper.showAlert(activity.getString(R.string.load_use_not) + "\n" + e.getMessage());
            Objects.requireNonNull(helper);
            break;
         }
         case 1: {
            FazlBaseAct activity = (CloudNotesAct) target;
            // Kind 1 shows the error using its localized message.
            activity.utils.showAlert(e.getLocalizedMessage());
            break;
         }
         default:
            ((com.google.android.gms.tasks.TaskCompletionSource) target).setException(e);
            break;
      }
   }
}
