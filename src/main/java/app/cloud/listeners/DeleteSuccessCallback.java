package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;

/**
 * position must still index the deleted tag in allTags when this fires.
 */
public final class DeleteSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
   public final CloudNotesAct activity;
   public final int position;

   @Override
   public final void onSuccess(Object noData) {
      CloudNotesAct c = activity;
      int index = position;
      Void v = (Void) noData;
      int defaultIndex = CloudNotesAct.defaultIndex;
      c.utils.showToast("Deleted !!", 1);
      // The tag is removed from the list before the adapter call, so the adapter sees the
      // shortened list.
      c.allTags.remove(index);
      c.tagsAdapter.notifyItemRemoved(index);
   }

   public DeleteSuccessCallback(CloudNotesAct v, int i) {
      activity = v;
      position = i;
   }
}
