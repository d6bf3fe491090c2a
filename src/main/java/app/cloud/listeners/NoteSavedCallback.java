/*
 * Applies a successful cloud save to the editor. It records the saved text as the original,
 * updates the note and its recent entry, and sets the cloud reload flag. It then either closes the
 * editor or just hides progress.
 */
package app.cloud.listeners;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.RecentManager;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NoteSavedCallback implements OnSuccessListener {

    public final CloudNoteEditorAct editor;
    public final String content;
    public final boolean finishAfter;

    public NoteSavedCallback(CloudNoteEditorAct editor, String content, boolean finishAfter) {
        this.editor = editor;
        this.content = content;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onSuccess(Object obj) {
        editor.originalContent = content;
        NoteNk note = editor.note;
        note.content = content;
        // The timestamp is read twice, so note.updated and the recent entry's time can differ
        // slightly.
        note.updated = editor.utils.getTimestampLong();
        RecentManager.updateCloud(editor.prefs, editor.utils.getTimestampLong(), editor.note);
        editor.prefs.setReloadCloud(true);

        if (finishAfter) {
            editor.finish();
        } else {
            editor.utils.hideProgress();
        }
    }
}
