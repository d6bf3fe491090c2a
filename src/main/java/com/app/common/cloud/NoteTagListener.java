/*
 * Connects NoteListAdapter's callbacks to CloudNotesAct. reload reloads the notes. showTagDialog
 * records the target note, its position and whether a tag is being applied or removed on the
 * activity. It then shows the tag names, and a click on one goes to TagItemClickListener.
 */
package com.app.common.cloud;

import android.app.AlertDialog;

import app.notes.TagItemClickListener;

public final class NoteTagListener implements NoteListAdapter.NoteListListener {
    public final CloudNotesAct activity;

    public NoteTagListener(CloudNotesAct activity) {
        this.activity = activity;
    }

    @Override
    public final void reload() {
        activity.loadNotes();
    }

    @Override
    public final void showTagDialog(boolean isApplying, NoteNk note, int position) {
        // Stored on the activity before the dialog opens, because the item listener receives only
        // the activity and a fixed 1.
        activity.pendingNote = note;
        activity.pendingTagPosition = position;
        activity.applyingTag = isApplying;
        activity.removingTag = !isApplying;

        int size = activity.allTags.size();
        String[] titles = new String[size];
        int index = 0;

        for (Tag tag : activity.allTags) {
            titles[index] = tag.name;
            // The entry that matches allTagsId keeps its slot with an empty title, so list indices
            // still line up with positions in allTags.
            if (tag.content.equals(activity.allTagsId)) {
                titles[index] = "";
            }
            ++index;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
        builder.setTitle("Select Tag to apply:-");
        builder.setItems(titles, new TagItemClickListener(activity, 1));
        builder.setPositiveButton("Cancel", null);
        builder.create().show();
    }
}
