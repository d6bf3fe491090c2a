/*
 * Opens the note editor from a note row's edit view. NoteEditorAct is started from the application
 * context with the note in the "dbNote" extra. Notes whose updated value is -200 are skipped. The
 * adapter's listener must be a non-null PreviewNoteCallback, whose host supplies the toast helper
 * and context.
 */
package app.keyboard2;

import android.content.Intent;
import android.view.View;

import com.obbeFen.common.notes.NoteEditorAct;

import java.util.Objects;

import notes.ui.NoteEntry;

public final class OpenEditorListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final NoteEntry note;

    public OpenEditorListener(NoteListAdapter adapter, NoteEntry note, int position) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        PreviewNoteCallback callback = (PreviewNoteCallback) adapter.listener;
        // A null listener throws NullPointerException here, before any toast or intent.
        Objects.requireNonNull(callback);
        // Notes updated -200 never open the editor. NoteListAdapter also hides their edit view.
        if (note.updated != -200) {
            callback.host.deviceHelper.showToast("Opening Editor", 1);
            Intent intent = new Intent(callback.host.context.getApplicationContext(), NoteEditorAct.class);
            // putExtra accepts this object only because NoteEntry is Serializable or Parcelable,
            // so the editor receives its own deserialized copy.
            intent.putExtra("dbNote", note);
            // Android requires this flag when an activity is started from a non-Activity context
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callback.host.context.getApplicationContext().startActivity(intent);
        }
    }
}
