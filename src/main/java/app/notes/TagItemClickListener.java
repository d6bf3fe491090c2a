/*
 * Dialog item listener for the tag list of the cloud notes screen. The index which is used
 * directly against activity.allTags, so the dialog's items must be in that list's order.
 */
package app.notes;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.Tag;

/**
 * The tag picker of a note (kind 1). which indexes the screen's allTags: the new-tag entry asks for
 * a name first (the new tag is applied once saved), the blank "All Tags" entry does nothing, and
 * any other tag is applied to or removed from the pending note.
 */
public final class TagItemClickListener implements DialogInterface.OnClickListener {
    public final CloudNotesAct activity;
    public final int kind;

    public TagItemClickListener(CloudNotesAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index outside allTags throws IndexOutOfBoundsException.
        Tag tag = activity.allTags.get(which);
        // Entries are matched by content against the activity's two special keys, not by name.
        if (tag.content.equals(activity.newTagKey)) {
            activity.showAddTagDialog();
        } else if (!tag.content.equals(activity.allTagsKey)) {
            activity.applyTag(tag);
        }
    }
}
