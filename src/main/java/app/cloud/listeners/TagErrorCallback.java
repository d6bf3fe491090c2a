/*
 * On a failed tag update, alerts "Could not Apply Tag : " followed by the exception's localized
 * message on the activity.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;

public final class TagErrorCallback implements com.google.android.gms.tasks.OnFailureListener {
   public final CloudNotesAct activity;

   @Override
   public final void onFailure(Exception e) {
      StringBuilder sb = new StringBuilder("Could not Apply Tag : ");
      sb.append(e.getLocalizedMessage());
      activity.utils.showAlert(sb.toString());
   }

   public TagErrorCallback(CloudNotesAct c) {
      activity = c;
   }
}
