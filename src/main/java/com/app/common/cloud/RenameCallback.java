package com.app.common.cloud;

import com.h2net.WhatsCaption.R;

/**
 * adapter.listener must implement CloudNotesHost, or the cast in a throws.
 */
public final class RenameCallback implements t6.d_2<Void> {
    public final NoteListAdapter adapter;

    public RenameCallback(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(t6.i_2<Void> task) {
        // When q() is false no toast is shown and no reload happens.
        if (task.q()) {
            NoteListAdapter a = this.adapter;
            a.imageLoader.showToast(
                    a.activity.getString(R.string.rename_success),
                    1
            );
            ((CloudNotesHost) this.adapter.listener).reload();
        }
    }
}
