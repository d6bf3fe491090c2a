/*
 * Callback holding one Object target. onTagSelected casts that target to CloudNotesPopup, so the
 * target must be a popup whenever tags are selected.
 */
package app.zenledor.handlers;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.Tag;
import com.app.common.cloud.TagListAdapter;

import java.util.ArrayList;

import app.keyboard.ItemAdapter;
import app.keyboard2.CloudNotesPopup;

/**
 * Holds the keyboard for the panel's menu strip (target is the KeyboardController) and filters
 * the cloud notes popup by the selected tag (target is the CloudNotesPopup).
 */
public final class CloudCallbacks implements ItemAdapter.ItemListener, TagListAdapter.TagSelectListener {
    public final Object target;

    public CloudCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onTagSelected(Tag tag, int position, boolean longPress) {
        CloudNotesPopup popup = (CloudNotesPopup) target;
        // The new-tag entry leaves the shown list untouched and opens CloudNotesAct instead.
        if (tag.content.equals(popup.newTagKey)) {
            popup.deviceHelper.openActivity(CloudNotesAct.class);
            return;
        }
        // A fresh list replaces popup.notes every time and is rebuilt from fetchedNotes, so
        // filters never stack: picking tag A, then tag B, shows only B's notes.
        popup.notes = new ArrayList<>();
        for (NoteNk note : popup.fetchedNotes) {
            // The All Tags key matches by content and lets every note through. Any other tag
            // matches by name against each note's tags, and notes with null tags are left out.
            if (tag.content.equals(popup.allTagsKey) || (note.tags != null && note.tags.contains(tag.name))) {
                popup.notes.add(note);
            }
        }
        popup.notesAdapter.setNotes(popup.notes);
    }
}
