/*
 * Creates a new cloud note from a title typed into a dialog. The note can also carry the shared
 * text as content and the selected tag. It is added to the notes collection only when the user is
 * signed in and online.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteNk;

import java.util.Objects;

public final class NoteSaveClick implements DialogInterface.OnClickListener {

    public final CloudNotesAct activity;
    public final AutoCompleteTextView input;
    public final boolean includeContent;

    public NoteSaveClick(CloudNotesAct activity, AutoCompleteTextView input, boolean includeContent) {
        this.activity = activity;
        this.input = input;
        this.includeContent = includeContent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        String title = input.getText().toString();

        // A title of only whitespace counts as empty. For example, "  " trims to "", which shows
        // the error and saves nothing.
        if (title.trim().equals("")) {
            input.setError(activity.getString(R.string.pls_enter));
            activity.utils.showToast(activity.getString(R.string.no_title), 1);
        } else {
            activity.utils.hideKeyboard(input);
            NoteNk note = new NoteNk(title, activity.cloud.userEmail, activity.utils.getTimestampLong());

            if (includeContent) {
                String text = activity.sharedText;
                if (text != null) {
                    note.content = text;
                }
            }

            // Both the checkbox and a selected tag are needed. A checked box with no tag saves the
            // note untagged.
            boolean addToTag = activity.addToTagChecked && activity.selectedTag != null;

            if (addToTag) {
                try {
                    // Any exception from adding the tag is ignored, and the note is saved without
                    // it.
                    note.tags.add(activity.selectedTag.name);
                } catch (Exception ignored) {
                }
            }

            if (activity.cloud.isSignedIn && !activity.utils.isOffline()) {
                activity.utils.showProgress();
                activity.cloud.notesRef.add(note).addOnSuccessListener(new SaveSuccessCallback(activity, note, includeContent)).addOnFailureListener(new NoteCreateErrorCallback(activity, 0));
            } else {
                activity.utils.showError("No connection or Not Signed in");
            }
        }

        // Runs on every path, including the empty-title and offline ones.
        activity.utils.hideKeyboardForActivity(activity.activity);
    }
}
