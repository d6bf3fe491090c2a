/*
 * Handles taps on placeholder note rows, those whose note does not parse, by passing the bound
 * note to the adapter's listener. That listener must be a PreviewNoteCallback for the cast in
 * onClick to succeed.
 */
package app.keyboard2;

import android.view.View;

import notes.ui.NoteEntry;

public final class NoteClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final NoteEntry note;
    public final int position;
    public final NoteListAdapter.NoteViewHolder holder;

    public NoteClickListener(NoteListAdapter adapter, NoteEntry note, int position, NoteListAdapter.NoteViewHolder holder) {
        this.adapter = adapter;
        this.note = note;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        NoteListAdapter.OnNoteClickListener listener = adapter.listener;
        ((PreviewNoteCallback) listener).onNoteChosen(note);
    }
}
