/*
 * Handles item clicks in option dialogs, where mode decides how host and item are cast. Mode 0
 * stores the chosen sort order and reloads the notes list. Mode 1 opens the image crop screen for
 * a note. Other modes only log the item as a debug message.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.NoteTagListener;
import com.app.common.images.ImageChoseCropAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import app.dialog.AppPrefs;

import java.util.Objects;

public final class DialogOptionClick implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object host;
    public final Object item;

    public DialogOptionClick(Object host, Object item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                CloudNotesAct activity = (CloudNotesAct) host;
                String[] sortOptions = (String[]) item;
                Objects.requireNonNull(activity);
                // which must be a valid index into sortOptions, and the value stored is the
                // option's label, not its index.
                String selected = sortOptions[which];
                Objects.requireNonNull(activity.prefs);
                AppPrefs.smallPrefs.edit().putString("SORT_MODE_CLOUD", selected).apply();
                // Notes are reloaded after the preference is saved so they use the new order.
                // apply writes to disk later, but it updates the in-memory prefs at once.
                activity.loadNotes();
                activity.updateSortLabel();
                break;
            case 1:
                NoteTagListener noteTagListener = (NoteTagListener) host;
                NoteNk note = (NoteNk) item;
                ImageChoseCropAct.start(noteTagListener.activity.ctx, note);
                break;
            default:
                NkLauncherAct launcher = (NkLauncherAct) host;
                String type = (String) item;
                launcher.utils.logDebug(type);
                break;
        }

    }
}
