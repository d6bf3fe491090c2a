/*
 * Hides the soft keyboard of the notes screen whenever a dialog this listener is attached to is
 * dismissed, whether by a button, the back key or a cancel.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;

public final class CloudNotesDismissListener implements DialogInterface.OnDismissListener {

    public final CloudNotesAct activity;

    public CloudNotesDismissListener(CloudNotesAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        activity.utils.hideKeyboardForActivity(activity.activity);
    }
}
