package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;
import com.obbeFen.common.launcher.FazlBaseAct;

/**
 * Shows a tag failure to the user as an alert on the activity.
 */
public final class TagErrorCallback implements t6.e_2 {
   public final CloudNotesAct activity;

   @Override
   public final void c(Exception e) {
      FazlBaseAct c = activity;
      int defaultIndex = CloudNotesAct.defaultIndex;
      StringBuilder sb = android.support.v4.media.c_2.d("Could not Apply Tag : ");
      sb.append(e.getLocalizedMessage());
      // The alert text is the prefix followed by the exception's localized message.
      c.utils.showAlert(sb.toString());
   }

   public TagErrorCallback(CloudNotesAct c) {
      activity = c;
   }
}
