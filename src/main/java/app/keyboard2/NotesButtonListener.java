/*
 * Opens the DbNotesAct activity through the popup's deviceHelper when clicked; the popup wires it
 * to its "My notes" button.
 */
package app.keyboard2;

import com.obbeFen.common.notes.DbNotesAct;

import android.view.View;

/**
 * Operation handler that launches the database notes management activity.
 */
public final class NotesButtonListener implements View.OnClickListener {

    public final NoteKeyboardPopup popup;

    public NotesButtonListener(NoteKeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.deviceHelper.openActivity(DbNotesAct.class);
    }
}
