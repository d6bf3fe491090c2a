/*
 * Edits the text of one cloud note passed in as the "NoteNk" intent extra and writes changes back
 * to its Firestore document. onCreate loads the note, keeps its starting text in originalContent
 * and wires the toolbar views to listener objects that receive this activity. Every save path
 * (back press, the home arrow, the save menu item and onDestroy) goes through saveNote. saveNote
 * compares the editor text with originalContent and only writes when they differ and the device is
 * online. A successful write is handed to NoteSavedCallback together with the saved text and the
 * leave flag.
 */
package com.app.common.cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.editor.EditTSelectionChange;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.FazlBaseAct;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.SetOptions;

import app.cloud.listeners.ButtonActionClick;
import app.cloud.listeners.DialogClickListener;
import app.cloud.listeners.EditorSaveClick;
import app.cloud.listeners.GalleryViewClick;
import app.cloud.listeners.KeyClickListener;
import app.cloud.listeners.MenuClickListener;
import app.cloud.listeners.NoOpClick;
import app.cloud.listeners.NoteSavedCallback;
import app.cloud.listeners.ToolbarButtonClick;
import app.cloud.listeners.ViewActionClick;

import app.keyboard2.CloudNotesPopup.RepeatTouchListener;

public class CloudNoteEditorAct extends FazlBaseAct {


    public EditTSelectionChange editText;
    public NoteNk note;
    /**
     * originalContent is the baseline for change detection in onBackPressed and saveNote; it
     * starts as "" so the comparison never meets null.
     */
    public String originalContent = "", noteName;
    public static final int NO_ANIMATION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_db_note_editor);
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION);
        editText = findViewById(R.id.editText);
        editText.setHint("Type your note here..");
        findViewById(R.id.tvShortcutHelper).setOnClickListener(NoOpClick.INSTANCE);
        findViewById(R.id.tvKbSelect).setOnClickListener(new ButtonActionClick(this, 0));
        findViewById(R.id.tvCopy).setOnClickListener(this::copy2Clipboard);
        findViewById(R.id.tvShare).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.tvSave).setOnClickListener(new EditorSaveClick(this, 0));
        findViewById(R.id.down).setOnTouchListener(
                new RepeatTouchListener(
                        new ToolbarButtonClick(this, 0)));
        findViewById(R.id.up).setOnTouchListener(
                new RepeatTouchListener(
                        new GalleryViewClick(this, 0)));
        findViewById(R.id.left).setOnClickListener(new KeyClickListener(this, 0));
        findViewById(R.id.right).setOnClickListener(new DialogClickListener(this, 0));
        // Each path without a usable note shows "No note found" and finishes, leaving note null;
        // because the editor stays empty and originalContent stays "", the saveNote run from
        // onDestroy then returns early without touching note.
        if (getIntent() == null) {
            finish();
            utils.showToast("No note found", Toast.LENGTH_LONG);
        } else if (getIntent().getSerializableExtra("NoteNk") == null) {
            utils.showToast("No note found", Toast.LENGTH_LONG);
            finish();
        } else {
            //load note
            note = (NoteNk) getIntent().getSerializableExtra("NoteNk");
            if (note != null) {
                noteName = note.name;
                originalContent = note.content;
                // Null content and name are replaced so setSelection and the later equals checks
                // cannot fail; the "Note_" plus timestamp fallback is only shown as the title and
                // is never written back.
                if (originalContent == null) {
                    originalContent = "";
                }
                if (noteName == null) {
                    noteName = "Note_" + utils.getTimestampValue();
                }
                setActionTitle(noteName);
                editText.setText(originalContent);
                // Puts the cursor after the last character of the loaded text.
                editText.setSelection(originalContent.length());
            } else {
                utils.showToast("No note found", Toast.LENGTH_LONG);
                finish();
            }
        }
        // Ads are requested on every path, including the ones that have just called finish.
        adManager.loadNativeAd(findViewById(R.id.my_template));
        adManager.loadBannerAd(findViewById(R.id.adView));
    }

    /**
     * The extra key must match the "NoteNk" key read in onCreate; FLAG_ACTIVITY_NEW_TASK lets
     * callers start it from a non-activity context.
     */
    public static void open(Context context, NoteNk note) {
        Intent intent = new Intent(context, CloudNoteEditorAct.class);
        intent.putExtra("NoteNk", note);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Returns "" for a null Editable, so comparisons with originalContent and the write to
     * Firestore always get a non-null string.
     */
    public final String getEditorText() {
        if (editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /**
     * Bound to tvCopy by method reference; the positive button copies the text and the negative
     * button shares it with a fixed suffix appended.
     */
    public void copy2Clipboard(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                .setIcon(R.drawable.bg_copy)
                .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        utils.copyToClipboard(getEditorText());
                        utils.showToast("Copied to Clipboard !!", Toast.LENGTH_LONG);
                    }
                })
                .setNegativeButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        utils.shareText(getEditorText(), "\n\n-Made by Harakat Keyboard");
                        utils.showToast("Preparing...", Toast.LENGTH_LONG);
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // Back is consumed only when the text differs from originalContent; in that case
        // saveNote(true) runs instead, so when offline the alert shows and the screen stays open.
        if (editText != null && editText.getText() != null && !getEditorText().equals(originalContent)) {
            saveNote(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * leave decides whether the activity finishes: it is finished directly when nothing changed,
     * and otherwise the flag is passed on to NoteSavedCallback.
     */
    public final void saveNote(boolean leave) {
        if (getEditorText().equals(originalContent)) {
            if (leave) {
                finish();
            }
            return;
        } // no change, ignore save event
        // Checked before building the write, so no loading indicator is shown and nothing is sent
        // while offline.
        if (utils.isOffline()) {
            utils.showAlert(getString(R.string.no_internet));
            return;
        }
        if (editText.getText() != null) {
            String editorText = getEditorText();
            // Only content and updated are sent, and SetOptions.merge leaves the document's other
            // fields, such as name and photo data, unchanged.
            Map<String, Object> data = new HashMap<>();
            data.put("content", editorText);
            data.put("updated", utils.getTimestampLong());
            utils.showLoading();
            cloud.notesRef.document(note.id).set(data, SetOptions.merge()).addOnSuccessListener(
                    new NoteSavedCallback(this, editorText, leave)).addOnFailureListener(e -> {
                        utils.dismissLoading();
                        utils.showAlert(e.getLocalizedMessage());
                    });
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so unsaved edits are handled exactly
        // as for the back key.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items are matched by their visible title against string resources rather than by item
        // id.
        String itemTitle = item.getTitle().toString();
        if (!itemTitle.isEmpty()) {
            if (itemTitle.equals(utils.getStringResource(R.string.action_change_kb))) {
                InputMethodManager ims = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                if (ims != null) {
                    ims.showInputMethodPicker();
                }
                return true;
            }

            if (itemTitle.equals(utils.getStringResource(R.string.action_save))) {
                saveNote(true);
                return true;
            }
            if (itemTitle.equals(utils.getStringResource(R.string.action_share))) {
                // Copies the current editor text into the in-memory note before sharing, so
                // unsaved edits are included; nothing is written to the cloud here.
                note.content = getEditorText();
                ShareUtils.shareNote(this, note);
                return true;
            }
            if (itemTitle.equals(utils.getStringResource(R.string.action_copy))) {
                utils.copyToClipboardWithToast(getEditorText());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Pushes pending edits when the activity is torn down; with leave false it never calls
        // finish, and unchanged text returns immediately.
        saveNote(false);
        super.onDestroy();
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
