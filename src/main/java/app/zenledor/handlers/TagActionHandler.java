/*
 * Handles two callbacks of the cloud notes screen: the outcome of a delete request, reported
 * through a NoteTagListener's activity, and a tap or long press on a tag in the tag list.
 * Selection compares the tag's content with the activity's new-tag and all-tags ids before
 * treating it as a real tag to filter by or delete.
 */
package app.zenledor.handlers;

import android.app.AlertDialog;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteTagListener;
import com.app.common.cloud.Tag;
import com.app.common.cloud.TagListAdapter;

import app.cloud.listeners.ConfirmActionClick;
import app.cloud.listeners.TagDeleteClick;

/**
 * No method reads `type`. Each method always casts `target` one fixed way, so the object
 * must match the interface in use.
 */
public final class TagActionHandler implements
        TagListAdapter.TagSelectListener, CloudNoteActions.ResultCallback {
    public final int type;
    public final Object target;

    public TagActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(boolean success, String error) {
        NoteTagListener noteTagListener = (NoteTagListener) this.target;
        // Success shows a message and reloads the notes, while failure shows the error text
        // instead.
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
        // Cleared first, so only a plain tap on a real tag leaves a selection; the special entries
        // and long presses end with none.
        cloudNotesAct.selectedTag = null;
        if (tag.content.equals(cloudNotesAct.newTagId)) {
            cloudNotesAct.showAddTagDialog();
        } else if (tag.content.equals(cloudNotesAct.allTagsId)) {
            // The visible list is refilled in place from allNotes, so the adapter receives the
            // same list object holding every note.
            cloudNotesAct.visibleNotes.clear();
            cloudNotesAct.visibleNotes.addAll(cloudNotesAct.allNotes);
            cloudNotesAct.notesAdapter.setNotes(cloudNotesAct.visibleNotes);
        } else if (!longPress) {
            cloudNotesAct.selectedTag = tag;
            cloudNotesAct.filterNotesByTag(tag);
        } else {
            // A long press filters to the tag and then asks for confirmation; only the Yes button
            // passes the list position on to the delete handler.
            cloudNotesAct.filterNotesByTag(tag);
            new AlertDialog.Builder(cloudNotesAct.context).setTitle("Delete this Tag?? : " + tag.name).setMessage("You can't undo it. Notes applied this tag will not be deleted. Only the tag will remove.").setPositiveButton("Yes, Delete", new TagDeleteClick(cloudNotesAct, tag, position)).setNegativeButton("No", new ConfirmActionClick(cloudNotesAct, tag, 0)).create().show();
        }
    }
}
