/*
 * Reacts to the result of saving a note into the notes store. On success it reloads the
 * controller's note list, scrolls the panel down and tells the user where the note went. On
 * failure or error it shows an error alert through the controller.
 */
package app.keyboard;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.notes.NotesDbHelper;

import notes.ui.NoteListAdapter;

/**
 * InsertCallback implementation that updates the notes list in
 * KeyboardController after notes have been inserted or updated.
 */
public final class NotesSaveCallback implements NotesDbHelper.InsertCallback {
    public final KeyboardController controller;

    public NotesSaveCallback(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            NoteListAdapter noteAdapter = this.controller.noteAdapter;
            // The adapter's list is replaced with a fresh sorted read of the store, using the sort
            // key from the action_sort_by_used_dsc string resource; it is not appended to.
            noteAdapter.items = this.controller.notesStore.getNotesSorted(this.controller.deviceHelper.getStringResource(R.string.action_sort_by_used_dsc));
            // A failing refresh is ignored, so the scroll and messages below still run.
            try {
                noteAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {

            }
            // These three steps share one try, so if scrollView is null the toast and the alert
            // are skipped as well.
            try {
                // Moves the panel 3000 pixels down, matching the toast that tells the user to
                // scroll down.
                this.controller.scrollView.scrollBy(0, 3000);
                this.controller.deviceHelper.showToast("Saved to keyboard notes.. Scroll down to see", 2);
                this.controller.showMessage("Saved to keyboard Notes", "Check the keyboard notes..\n You can rename it from cKb App-> Keyboard notes.", "Okay");
            } catch (Exception ignored) {

            }
        } else {
            // A false result gets a fixed message; onError below passes its own error text
            // instead.
            this.controller.showMessage("Something went wrong..", "Error while saving.", "Okay");
        }
    }

    @Override
    public final void onError(String error) {
        this.controller.showMessage("Something went wrong..", error, "Okay");
    }
}
