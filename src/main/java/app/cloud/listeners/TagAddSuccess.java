/*
 * After a new tag document is added, copies its generated id onto the tag and inserts the tag at
 * index 2 of allTags. It then refreshes the tag list and, while a tag is being applied or removed,
 * passes the tag to applyTag.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.Tag;

public final class TagAddSuccess implements com.google.android.gms.tasks.OnSuccessListener {

    private final CloudNotesAct.TagNameCallback owner;
    private final Tag tag;

    public TagAddSuccess(CloudNotesAct.TagNameCallback owner, Tag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override public void onSuccess(Object result) {
        com.google.firebase.firestore.DocumentReference ref = (com.google.firebase.firestore.DocumentReference) result;
        tag.id = ref.getId();
        // Index 2 needs allTags to already hold at least two items; otherwise add throws
        // IndexOutOfBoundsException.
        owner.notesAct.allTags.add(2,tag);
        owner.notesAct.tagsAdapter.notifyDataSetChanged();
        if(owner.notesAct.applyingTag || owner.notesAct.removingTag) {
            owner.notesAct.applyTag(tag);
        }

    }
}
