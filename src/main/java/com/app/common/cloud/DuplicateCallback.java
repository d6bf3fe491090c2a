package com.app.common.cloud;

import java.util.ArrayList;

import app.cloud.listeners.CloudDocumentCallback;

/**
 * owner.notesCloud.listener must be a CloudNotesHost, or the reload cast throws.
 */
public final class DuplicateCallback implements t6.f_2 {

    public final CloudDocumentCallback owner;

    public DuplicateCallback(CloudDocumentCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void d(Object obj) {
        l9.f_2 snapshot = (l9.f_2) obj;

        // When a() is false nothing happens: no insert, no toast and no reload.
        if (snapshot.a()) {
            NoteNk note = snapshot.j(NoteNk.class);

            if (note != null) {
                note.id = snapshot.f();
            }

            ArrayList list = owner.notesCloud.notes;
            // Index 0 puts the new copy at the top of the list.
            list.add(0, note);

            owner.notesCloud.imageLoader.showToast(
                    "Duplicate Created...",
                    1
            );

            ((CloudNotesHost) owner.notesCloud.listener).reload();
        }
    }
}
