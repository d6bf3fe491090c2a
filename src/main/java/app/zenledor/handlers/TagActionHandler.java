package app.zenledor.handlers;

import android.app.AlertDialog;
import android.database.Cursor;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.ImageDeleter;
import com.app.common.cloud.NoteTagListener;
import com.app.common.cloud.Tag;
import com.app.common.cloud.TagAdapter;

import app.cloud.listeners.ConfirmActionClick;
import app.cloud.listeners.TagDeleteClick;

/**
 * Only b() reads `type`. Every other method always casts `target` one fixed way, so the object
 * must match the interface in use.
 */
public final class TagActionHandler implements o4.b_2.a_2, n4.t_2.a_2, dd.c_2, ma.a_2.a_3,
        TagAdapter.TagSelectListener, ImageDeleter.DeleteCallback {
    // Selects which of the merged callbacks this instance performs.
    public final int type;
    public final Object target;

    public TagActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.type) {
            case 1: {
                n4.t_2 eventStore = (n4.t_2) this.target;
                Cursor cursor = (Cursor) obj;
                // The cursor must be positioned before its first row, since the loop begins with
                // moveToNext. Column 0 is read as the int, column 1 as the string.
                while (cursor.moveToNext()) {
                    eventStore.f(cursor.getInt(0), k4.c_2.a_2.MAX_RETRIES_REACHED, cursor.getString(1));
                }
                return null;
            }
            default: {
                // Ignores `obj` and always returns the stored campaign.
                lb.b_2 campaign = (lb.b_2) this.target;
                return campaign;
            }
        }
    }

    @Override
    public final Object c() {
        return ((n4.d_2) this.target).j();
    }

    @Override
    public final void d(ma.b_2 provider) {
        ha.u0_2 analytics = (ha.u0_2) this.target;
        analytics.a = provider.get();
    }

    @Override
    public final void onResult(boolean success, String error) {
        NoteTagListener noteTagListener = (NoteTagListener) this.target;
        // Notes reload only after a successful delete; a failure only shows `error`.
        if (success) {
            noteTagListener.activity.utils.showMessage("Image Deleted", 1);
            CloudNotesAct cloudNotesAct = noteTagListener.activity;
            cloudNotesAct.loadNotes();
            return;
        }
        noteTagListener.activity.utils.showError(error);
    }

    @Override
    public final void onTagSelected(Tag tag, int position, boolean longPress) {
        CloudNotesAct cloudNotesAct = (CloudNotesAct) this.target;
        // Cleared first, so only a short press on an ordinary tag leaves a selection. The new-tag
        // and all-tags entries are matched before the long-press check, so they can never reach
        // the delete dialog.
        cloudNotesAct.selectedTag = null;
        if (tag.content.equals(cloudNotesAct.newTagId)) {
            cloudNotesAct.showAddTagDialog();
        } else if (tag.content.equals(cloudNotesAct.allTagsId)) {
            cloudNotesAct.visibleNotes.clear();
            cloudNotesAct.visibleNotes.addAll(cloudNotesAct.allNotes);
            cloudNotesAct.notesAdapter.setNotes(cloudNotesAct.visibleNotes);
        } else if (!longPress) {
            cloudNotesAct.selectedTag = tag;
            cloudNotesAct.filterNotesByTag(tag);
        } else {
            cloudNotesAct.filterNotesByTag(tag);
            new AlertDialog.Builder(cloudNotesAct.context).setTitle("Delete this Tag?? : " + tag.name).setMessage("You can't undo it. Notes applied this tag will not be deleted. Only the tag will remove.").setPositiveButton("Yes, Delete", new TagDeleteClick(cloudNotesAct, tag, position)).setNegativeButton("No", new ConfirmActionClick(cloudNotesAct, tag, 0)).create().show();
        }
    }
}
