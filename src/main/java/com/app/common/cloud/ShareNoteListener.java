/*
 * Click handler for a note row's share button that passes the adapter's activity and its bound
 * note to ShareUtils.shareNote.
 */
package com.app.common.cloud;

import android.view.View;

import com.app.common.images.ShareUtils;

public final class ShareNoteListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final NoteNk note;

    public ShareNoteListener(NoteListAdapter adapter, NoteNk noteNk) {
        this.adapter = adapter;
        this.note = noteNk;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.shareNote(adapter.activity, note);
    }
}
