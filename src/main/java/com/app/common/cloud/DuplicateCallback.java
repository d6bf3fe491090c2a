package com.app.common.cloud;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

import app.cloud.listeners.DuplicateAddedCallback;

/**
 * owner.adapter.listener must be a NoteListListener, or the reload cast throws.
 */
public final class DuplicateCallback implements OnSuccessListener {

    public final DuplicateAddedCallback owner;

    public DuplicateCallback(DuplicateAddedCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;

        // When the document is missing nothing happens: no insert, no toast and no reload.
        if (snapshot.exists()) {
            NoteNk note = snapshot.toObject(NoteNk.class);

            if (note != null) {
                note.id = snapshot.getId();
            }

            ArrayList list = owner.adapter.notes;
            // Index 0 puts the new copy at the top of the list.
            list.add(0, note);

            owner.adapter.utils.showToast(
                    "Duplicate Created...",
                    1
            );

            ((NoteListAdapter.NoteListListener) owner.adapter.listener).reload();
        }
    }
}
