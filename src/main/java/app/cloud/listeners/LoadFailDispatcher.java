/*
 * Failure listener that shows the exception message through the target's utils; kind 0 casts the
 * target to NoteListAdapter, and any other kind casts it to CloudNotesAct.
 */
package app.cloud.listeners;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteListAdapter;

public final class LoadFailDispatcher implements com.google.android.gms.tasks.OnFailureListener {

   private final int kind;
   private final Object target;

   public LoadFailDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onFailure(Exception e) {
      switch(this.kind) {
      case 0: {
         NoteListAdapter adapter = (NoteListAdapter)this.target;
         adapter.utils.showError(e.getLocalizedMessage());
         return;
      }
      default: {
         CloudNotesAct activity = (CloudNotesAct)this.target;
         activity.utils.showError(activity.getString(R.string.load_use_not) + " \n" + e.getMessage());
         // Hides the loading bar so it does not stay visible after a failed load; the kind 0
         // branch touches no view.
         activity.loadingBar.setVisibility(View.GONE);
      }
      }
   }
}
