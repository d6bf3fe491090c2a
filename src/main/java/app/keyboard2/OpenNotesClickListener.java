/*
 * On each click, asks the NoteKeyboardPopup's device helper to open DbNotesAct; the clicked view
 * is not used.
 */
package app.keyboard2;

import android.view.View;

import com.obbeFen.common.notes.DbNotesAct;

public final class OpenNotesClickListener implements View.OnClickListener {
   public final NoteKeyboardPopup host;

   public OpenNotesClickListener(NoteKeyboardPopup host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      this.host.deviceHelper.openActivity(DbNotesAct.class);
   }
}
