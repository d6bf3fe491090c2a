/*
 * Handles gestures on notes in the notes tab: a tap opens the note's name and content in a text
 * viewer, and a long press shows a dialog of actions whose clicks go to NoteOptionsListener.
 */
package tabs;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.TextViewActivity;
import com.obbeFen.common.fast.NoteF;

import notes.ui.NoteEntry;
import notes.ui.NoteListAdapter;

public final class NoteActionsListener implements NoteListAdapter.NoteActionListener {
    public final NotesFragment fragment;

    public NoteActionsListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoteOpen(NoteEntry item) {
        TextViewActivity.start(fragment.requireActivity(), item.toNote().name, item.toNote().content);
    }

    @Override
    public final void onNoteLongPress(NoteEntry item) {
        final NoteF note = item.toNote();
        // NoteOptionsListener picks its branch by searching these label texts, so the labels here
        // and the checks there must stay in step.
        String[] items = new String[]{"Edit Note",
                fragment.utils.getStringResource(R.string.copy_cont), fragment.utils.getStringResource(R.string.share_cont), fragment.utils.getStringResource(R.string.text_viewer), "-----------"};
        FragmentActivity activity = fragment.requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.note_3);
        builder.setTitle(note.name);
        // The same labels array is handed to the click listener so the clicked index maps back to
        // its label.
        builder.setItems(items, new NoteOptionsListener(this, items, activity, item, note));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
