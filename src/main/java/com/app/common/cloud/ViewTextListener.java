/*
 * Click handler for a note row's view button that opens TextViewActivity with the note's name and
 * full content, using the adapter's activity as the starting context.
 */
package com.app.common.cloud;

import android.view.View;

import com.obbeFen.common.TextViewActivity;

public final class ViewTextListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final NoteNk note;

    public ViewTextListener(NoteListAdapter adapter, NoteNk noteNk) {
        this.adapter = adapter;
        this.note = noteNk;
    }

    @Override
    public final void onClick(View view) {
        TextViewActivity.start(
                this.adapter.activity,
                this.note.name,
                this.note.content
        );
    }
}
