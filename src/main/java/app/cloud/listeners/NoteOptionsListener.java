/*
 * Carries out the action picked from a note's long-press menu. The chosen label is matched with
 * contains against localized strings and fixed texts, in a fixed order, so the first match wins.
 * The actions open the editor, copy or share the content, open a photo dialog, delete, rename or
 * duplicate the note, or change its tags. Tag changes go through the adapter's NoteTagListener,
 * and Firestore writes report back through DuplicateAddedCallback, SuccessDispatcher and
 * LoadFailDispatcher.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cloud.dialogs.PhotoDeleteClick;
import app.zenledor.handlers.CallbackAdapter;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.cloud.NoteListAdapter;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.NoteTagListener;

import java.util.ArrayList;

public final class NoteOptionsListener implements DialogInterface.OnClickListener {

    final NoteListAdapter host;
    final String[] options;
    final NoteNk note;
    final NoteListAdapter.NoteViewHolder holder;
    final int position;


    public NoteOptionsListener(NoteListAdapter host, String[] options, NoteNk note, NoteListAdapter.NoteViewHolder holder,int position) {
        this.host = host;
        this.options = options;
        this.note = note;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
                // which is an index into the array given to setItems, so the caller must pass that
                // same array here for the index to name the right label.
                String selectedOption = options[which];
                if (selectedOption.contains(host.activity.getString(R.string.action_edit_note))) {
                    CloudNoteEditorAct.open(host.activity, note);
                } else if (selectedOption.contains(host.activity.getString(R.string.copy_cont))) {
                    host.utils.copyToClipboard(note.content);
                } else if (selectedOption.contains(host.activity.getString(R.string.share_cont))) {
                    host.utils.shareText(note.content, "");
                    host.utils.showToast(host.activity.getString(R.string.opening), Toast.LENGTH_LONG);
                } else if (selectedOption.contains("\ud83d\uddbc\ud83d\udcf7 Photo Manage")) {
                    holder.getAdapterPosition();
                    NoteTagListener tagListener = (NoteTagListener) host.listener;
                    final AlertDialog.Builder photoDialog = new AlertDialog.Builder(tagListener.activity.ctx);
                    photoDialog.setTitle("Manage Photo");
                    // Both buttons pass the listener, the note and kind 1; the photo selection and
                    // deletion themselves happen in those click handlers.
                    photoDialog.setPositiveButton("Select Photo", new DialogOptionClick(tagListener, note, 1));
                    photoDialog.setNegativeButton("Delete Photo", new PhotoDeleteClick(tagListener, note, 1));
                    photoDialog.setNeutralButton("Cancel", null);
                    photoDialog.create().show();
                } else if (selectedOption.contains(host.activity.getString(R.string.delete_note))) {
                    // The delete label ends with " = " and the note name, so only contains can
                    // match it; for a note named "list", the entry reads the delete text followed
                    // by " = list".
                    CloudNoteActions.deleteNote(host.activity, note, new CallbackAdapter(host,5));
                } else if (selectedOption.contains(host.activity.getString(R.string.rename_note))) {
                    final AutoCompleteTextView editText = new AutoCompleteTextView(host.activity);
                    // Styling failures are swallowed so the rename dialog still opens with a plain
                    // field.
                    try {
                        editText.setMinHeight(100);
                        editText.setTextSize(30.0f);
                        editText.setBackgroundResource(R.drawable.bg_curved_border);
                    } catch (Exception ignore) {
                    }
                    // Applied only on API level Q and above; the type set after show replaces it
                    // on every version.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    }
                    final AlertDialog.Builder renameDialog = new
                            AlertDialog.Builder(host.activity);
                    renameDialog.setTitle(R.string.edit_name);
                    renameDialog.setMessage(R.string.enternamehere);
                    renameDialog.setView(editText);
                    renameDialog.setPositiveButton(R.string.save, new NoteRenameDialogListener(host, editText, note));
                    renameDialog.setNegativeButton(R.string.cancel, null);
                    final AlertDialog alertDialog = renameDialog.create();
                    alertDialog.setOnShowListener(new AppCompatDialogColorizer(alertDialog));
                    alertDialog.show();
                    // The field is filled after show and the cursor is put at the end of the
                    // current name; for "Groceries", the selection is set to 9.
                    String name = note.name;
                    editText.setText(name);
                    editText.setSelection(editText.getText().toString().length());
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    editText.setPadding(18, 8, 8, 8);
                    editText.setMinHeight(100);
                    editText.requestFocus();

                } else if (selectedOption.contains(host.activity.getString(R.string.make_copy))) {
                    // The duplicate gets " _copy" appended to its name and carries the user's
                    // email and the current time. It shares the original's tags list object, and
                    // gets a new empty list when that is null.
                    NoteNk copy = new NoteNk(note.name + " _copy", note.content, host.cloud.email, false, host.utils.getCreatedTime());
                    copy.tags = note.tags;
                    if (copy.tags == null) copy.tags = new ArrayList<>();
                    host.cloud.notesCollection.add(copy).addOnSuccessListener(new DuplicateAddedCallback(host)).addOnFailureListener(new IgnoreErrorCallback());
                } else if (!selectedOption.contains("Save to Files")) {
                    if (selectedOption.contains("Apply a Tag..")) {
                        ((NoteTagListener) host.listener).showTagDialog(true, note, this.position);
                    } else if (selectedOption.contains("Remove from Tag..")) {
                        ((NoteTagListener) host.listener).showTagDialog(false, note, this.position);
                    } else if (selectedOption.contains("Clear All Tags")) {
                        // note.tags must be non-null here. The tags are cleared in memory first,
                        // and the whole note is then merged into its document by id.
                        if (!note.tags.isEmpty()) {
                            note.tags.clear();
                            // On success, SuccessDispatcher kind 0 shows a toast and reloads; on
                            // failure, LoadFailDispatcher kind 0 shows the message.
                            host.cloud.notesCollection.document(note.id).set(note, com.google.firebase.firestore.SetOptions.merge()).addOnSuccessListener(new SuccessDispatcher(host,0))
                                    .addOnFailureListener(new LoadFailDispatcher(host,0));
                        } else host.utils.showToast("No tags found", Toast.LENGTH_LONG);
                    }
                }
    }
}
