/*
 * Confirms photo deletion from a dialog: any button click calls CloudNoteActions.deletePhoto for
 * the stored note, using the tag listener's activity.
 */
package app.cloud.dialogs;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.NoteTagListener;

import app.zenledor.handlers.TagActionHandler;

/**
 * "Delete Photo" in the note list: deletes the note's stored image and clears its photo info. The
 * result goes to TagActionHandler, which reloads the notes.
 */
public final class PhotoDeleteClick implements DialogInterface.OnClickListener {
    public final int kind;
    public final NoteTagListener tagListener;
    public final NoteNk note;

    public PhotoDeleteClick(NoteTagListener tagListener, NoteNk note, int kind) {
        this.kind = kind;
        this.tagListener = tagListener;
        this.note = note;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new TagActionHandler with kind 0 is built on each click and holds the tag listener, so
        // the result can reach the note list.
        CloudNoteActions.deletePhoto(tagListener.activity, note, new TagActionHandler(tagListener, 0));
    }
}
