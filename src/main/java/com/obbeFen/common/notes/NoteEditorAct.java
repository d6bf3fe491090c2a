/*
 * Edits the text of one database note received as the serializable "dbNote" extra. onCreate
 * converts it to a NoteF, fills the editor and keeps that text in savedText; each save path
 * compares the editor text with savedText and writes only on a difference. saveNote copies the
 * text and an update timestamp into the NoteF, re-serializes it into the NoteEntry json, stores it
 * through NotesDbHelper and calls prefs.setReloadFiles(true). Back and toolbar Up save and close,
 * and onDestroy saves without closing.
 */
package com.obbeFen.common.notes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.editor.EditTSelectionChange;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.launcher.FazlBaseAct;

import app.cloud.listeners.MenuClickListener;
import app.cloud.listeners.ToolbarButtonClick;
import app.cloud.listeners.ViewActionClick;

import notes.ui.NoteEditorDpadDownClickListener;
import notes.ui.NoteEditorDpadLeftClickListener;
import notes.ui.NoteEditorDpadRightClickListener;
import notes.ui.NoteEditorDpadUpClickListener;
import notes.ui.NoteEditorNoOpClickListener;
import notes.ui.NoteEntry;

import app.keyboard2.CloudNotesPopup.RepeatTouchListener;

public class NoteEditorAct extends FazlBaseAct {
    public EditTSelectionChange editor;
    public NoteF noteF;
    public String noteName;
    public NoteEntry currentNote;
    /**
     * Starts empty so that, when no note loads, the empty editor equals it and saveNote in
     * onDestroy returns before touching the null noteF.
     */
    public String savedText = "";
    public NotesDbHelper noteStore;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_db_note_editor);
        overridePendingTransition(0, 0);
        noteStore = new NotesDbHelper(ctx);
        editor = findViewById(R.id.editText);
        editor.setHint("Type your note here..");
        findViewById(R.id.tvShortcutHelper).setOnClickListener(NoteEditorNoOpClickListener.INSTANCE);
        findViewById(R.id.tvKbSelect).setOnClickListener(new ViewActionClick(this, 6));
        findViewById(R.id.tvCopy).setOnClickListener(new MenuClickListener(this, 5));
        findViewById(R.id.tvShare).setOnClickListener(v -> utils.shareText(getEditorText(), ""));
        findViewById(R.id.tvSave).setOnClickListener(new ToolbarButtonClick(this, 2));
        findViewById(R.id.down).setOnTouchListener(new RepeatTouchListener(new NoteEditorDpadDownClickListener(this)));
        findViewById(R.id.up).setOnTouchListener(new RepeatTouchListener(new NoteEditorDpadUpClickListener(this)));
        findViewById(R.id.left).setOnClickListener(new NoteEditorDpadLeftClickListener(this));
        findViewById(R.id.right).setOnClickListener(new NoteEditorDpadRightClickListener(this));
        // finish() does not end onCreate, so the ad loads at its end still run on every failure
        // path.
        if (getIntent() == null) {
            finish();
            utils.showToast("No note found", Toast.LENGTH_LONG);
        } else if (getIntent().getSerializableExtra("dbNote") != null) {
            currentNote = (NoteEntry) getIntent().getSerializableExtra("dbNote");
            if (currentNote != null) {
                noteF = currentNote.toNote();
                if (noteF != null) {
                    noteName = noteF.name;
                    savedText = noteF.content;
                    // A missing content or name is replaced so the editor and title never get
                    // null; the generated Note_ name is only a title and is not written into
                    // noteF.
                    if (savedText == null) {
                        savedText = "";
                    }
                    if (noteName == null) {
                        noteName = "Note_" + utils.getTimestamp();
                    }
                    setActionTitle(noteName);
                    editor.setText(savedText);
                    // Places the cursor at the end of the loaded text.
                    editor.setSelection(savedText.length());
                } else {
                    utils.showToast("No note found", Toast.LENGTH_LONG);
                    finish();
                }
            } else {
                utils.showToast("No note found", Toast.LENGTH_LONG);
                finish();
            }
        } else {
            utils.showToast("No note found", Toast.LENGTH_LONG);
            finish();
        }
        adManager.loadNativeAd(findViewById(R.id.my_template));
        adManager.loadBanner(findViewById(R.id.adView));
    }


    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // Toolbar Up goes through onBackPressed so it gets the same unsaved-text check.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        // Remaining items are matched by their title text against string resources, not by id, so
        // a title and its resource must read the same.
        String actionTxt = item.getTitle().toString();
        if (!actionTxt.isEmpty()) {
            if (actionTxt.equals(utils.getStringResource(R.string.action_change_kb))) {
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                }
                return true;
            } else if (actionTxt.equals(utils.getStringResource(R.string.action_save))) {
                saveNote(true);
                return true;
            } else if (actionTxt.equals(utils.getStringResource(R.string.action_share))) {
                utils.shareText(getEditorText(), "");
                return true;
            } else if (actionTxt.equals(utils.getStringResource(R.string.action_copy))) {
                utils.copyToClipboardWithToast(getEditorText());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void saveNote(boolean closeAfter) {
        // Unchanged text writes nothing; with closeAfter true the activity still finishes.
        if (getEditorText().equals(savedText)) {
            if (closeAfter) {
                finish();
            }
            return;
        }
        noteF.content = getEditorText();
        noteF.updated = utils.getTimestampValue();
        // The NoteEntry carries the note as JSON, so it is rebuilt from noteF before updateNote.
        currentNote.json = noteF.toJsonString();
        boolean success = noteStore.updateNote(currentNote);
        if (success) {
            // Updating savedText makes later back presses and onDestroy see no change and skip a
            // second write.
            savedText = getEditorText();
            utils.showToast(getString(R.string.saved), Toast.LENGTH_LONG);
            prefs.setReloadFiles(true);
            if (closeAfter) {
                finish();
            }
        } else {
            // On failure the activity stays open and savedText is kept, so the next back press
            // tries the save again.
            utils.showAlert("failed to Save");
        }
    }

    public void copy2Clipboard(View view) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setIcon(R.drawable.bg_copy)
                .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        utils.copyToClipboard(getEditorText());
                        utils.showToast("Copied to Clipboard !!", Toast.LENGTH_LONG);
                    }
                }).setNegativeButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Unlike the toolbar share, this one appends a sign-off line to the text.
                        utils.shareText(getEditorText(), "\n\n-Made by Sample Notes App");
                        utils.showToast("Preparing...", Toast.LENGTH_LONG);
                    }
                }).create();
        dialog.show();
    }

    public final String getEditorText() {
        // Null text becomes an empty string so comparisons with savedText never receive null.
        if (editor.getText() == null) {
            return "";
        }
        return editor.getText().toString();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // Without an editor or text there is nothing to compare, so the default back handling
        // runs.
        if (editor == null || editor.getText() == null) {
            super.onBackPressed();
            return;
        }
        // Changed text is saved and the activity finishes only if the save succeeds; otherwise the
        // failure alert shows and the activity stays.
        if (!getEditorText().equals(savedText)) {
            saveNote(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Saves edits left when the activity is destroyed another way, without closing; after a
        // successful back save this finds no change and writes nothing.
        saveNote(false);
        super.onDestroy();
    }
}
