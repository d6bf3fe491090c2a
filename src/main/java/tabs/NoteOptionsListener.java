/*
 * Runs the action picked from a note's long-press dialog. The clicked index is turned back into
 * its label, and that label is tested by substring against each known action in turn, so the first
 * matching branch wins. Editing, and the delete, rename and copy-of-note labels, open the notes
 * manager. Copy, share and view act on the note's content through the fragment's helper.
 */
package tabs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.TextViewActivity;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.notes.DbNotesAct;
import com.obbeFen.common.notes.NoteEditorAct;

import app.dialog.AppHelper;

import notes.ui.NoteEntry;

public final class NoteOptionsListener implements DialogInterface.OnClickListener {
    public final NoteActionsListener owner;
    public final String[] options;
    public final Activity activity;

    public final NoteEntry item;

    public final NoteF note;

    public NoteOptionsListener(NoteActionsListener owner, String[] options, Activity activity, NoteEntry item, NoteF note) {
        this.owner = owner;
        this.options = options;
        this.activity = activity;
        this.item = item;
        this.note = note;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is an index into options, the same array that was passed to setItems.
        String option = options[which];
        if (option.contains("Edit Note")) {
            // The notes manager is launched first, then the editor is started with the entry
            // attached under "dbNote".
            owner.fragment.utils.openActivityInNewTask(DbNotesAct.class);
            Intent intent = new Intent(activity, NoteEditorAct.class);
            intent.putExtra("dbNote", item);
            activity.startActivity(intent);
        } else if (option.contains(activity.getString(R.string.copy_cont))) {
            owner.fragment.utils.copyToClipboard(note.content);
            owner.fragment.utils.showToast(owner.fragment.utils.getStringResource(R.string.ready2paste), Toast.LENGTH_LONG);
        } else if (option.contains(activity.getString(R.string.text_viewer))) {
            AppHelper utils = owner.fragment.utils;
            utils.showToast(utils.getStringResource(R.string.opening), Toast.LENGTH_LONG);
            TextViewActivity.start(activity, note.name, note.content);
        } else if (option.contains(activity.getString(R.string.share_cont))) {
            owner.fragment.utils.shareText(note.content, "");
            owner.fragment.utils.showToast(owner.fragment.utils.getStringResource(R.string.loading), Toast.LENGTH_LONG);
        } else if (option.contains(activity.getString(R.string.del_note)) ||
                option.contains(owner.fragment.utils.getStringResource(R.string.rename_note)) ||
                option.contains(activity.getString(R.string.make_copy))) {
            // Delete, rename and copy-of-note labels only open the notes manager, leaving the
            // action itself to be done there.
            owner.fragment.utils.openActivityInNewTask(DbNotesAct.class);
        }
    }
}
