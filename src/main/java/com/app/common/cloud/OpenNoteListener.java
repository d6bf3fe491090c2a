/*
 * Click handler for a note row that opens the note through CloudNoteViewAct.open, using the
 * adapter's activity and the note it was bound to.
 */
package com.app.common.cloud;

import android.view.View;

public final class OpenNoteListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final NoteNk note;

    public OpenNoteListener(NoteListAdapter adapter, NoteNk noteNk) {
        this.adapter = adapter;
        this.note = noteNk;
    }

    @Override
    public final void onClick(View view) {
        CloudNoteViewAct.open(adapter.activity, note);
    }
}
