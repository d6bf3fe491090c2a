/*
 * Copies the first checkbox state of a multi-choice dialog into addToTagChecked, which
 * NoteSaveClick reads when deciding whether to tag a new note.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;

import java.util.Objects;

public final class SortChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final CloudNotesAct activity;
    public final boolean[] checked;

    public SortChoiceListener(CloudNotesAct activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        Objects.requireNonNull(activity);
        // Reads checked[0] whichever item was tapped.
        activity.addToTagChecked = checked[0];
    }
}
