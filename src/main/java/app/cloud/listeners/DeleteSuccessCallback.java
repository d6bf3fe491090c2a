/*
 * Handles a successful delete by showing a toast, removing the tag at the stored position from
 * allTags and telling tagsAdapter that this one row was removed.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;

public final class DeleteSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
   public final CloudNotesAct activity;
   public final int position;

   @Override
   public final void onSuccess(Object noData) {
      activity.utils.showToast("Deleted !!", 1);
      activity.allTags.remove(position);
      activity.tagsAdapter.notifyItemRemoved(position);
   }

   public DeleteSuccessCallback(CloudNotesAct v, int i) {
      activity = v;
      position = i;
   }
}
