/*
 * After a confirmation, deletes a tag's document from the notes collection, unless the device is
 * offline.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.Tag;

public final class TagDeleteClick implements DialogInterface.OnClickListener {

    public final CloudNotesAct activity;
    public final Tag tag;
    public final int position;

    public TagDeleteClick(CloudNotesAct activity, Tag tag, int position) {
        this.activity = activity;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.utils.isOffline()) {
            activity.utils.showError("No Net Connection ");
        } else {
            activity.utils.showToast("Deleting .........", 1);
            // The tag's document is looked up in notesRef by the tag's id. The position goes to
            // the success callback with the activity, and failures go to NoteErrorCallback in mode
            // 1.
            activity.cloud.notesRef.document(tag.id).delete()
                    .addOnSuccessListener(new DeleteSuccessCallback(activity, position))
                    .addOnFailureListener(new NoteErrorCallback(activity, 1));
        }
    }
}
