/*
 * Edits one text file given by an absolute path in the "filePath" extra, typically an image's
 * caption file. onCreate wires the editing toolbar and cursor buttons, checks that the file exists
 * and starts an async read through FileSaver; the read callback fills the editor and savedText.
 * savedText is the unchanged baseline: back, the save menu item, onStop and onDestroy compare
 * getEditorText against it and only write through FileSaver when they differ. Copy and share act
 * on the current editor text, not on the file.
 */
package com.obbeFen.common.notes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.callbacks.GalleryCallback;
import app.cloud.listeners.ActionClickListener;
import app.cloud.listeners.ButtonActionClick;
import app.cloud.listeners.ToolbarClickListener;
import app.cloud.listeners.ViewActionClick;
import app.keyboard2.CloudNotesPopup;
import loaders.FileReadCallback;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.editor.EditTSelectionChange;
import com.obbeFen.common.launcher.FazlBaseAct;

import notes.ui.FileSaveCallback;
import notes.ui.TextEditorDpadDownClickListener;
import notes.ui.TextEditorDpadLeftClickListener;
import notes.ui.TextEditorDpadRightClickListener;
import notes.ui.TextEditorDpadUpClickListener;
import notes.ui.TextEditorNoOpClickListener;

import app.storage.FileSaver;

import java.io.File;

public class TextFileEditorForGalleryAct extends FazlBaseAct {
    /**
     * Zero for both transition animations means the screen opens with no enter or exit animation.
     */
    public static final int DEFAULT_ARG = 0;
    public EditTSelectionChange editText;
    public String savedText = "";
    /**
     * Set only when the intent carries a path; fileName and noteFile also need the file to exist.
     */
    public String filePath, fileName;
    public File noteFile;

    public static void launch(Context ctx, File noteFile) {
        // Both launchers add FLAG_ACTIVITY_NEW_TASK so they can be called with a non-activity
        // Context; launch takes a File and passes its absolute path, launchWithPath passes the
        // string as given.
        Intent intent = new Intent(ctx, TextFileEditorForGalleryAct.class);
        intent.putExtra("filePath", noteFile.getAbsolutePath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
    public static void launchWithPath(Context ctx, String filePath) {
        Intent intent = new Intent(ctx, TextFileEditorForGalleryAct.class);
        intent.putExtra("filePath", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_db_note_editor);
        TextFileEditorForGalleryAct.this.overridePendingTransition(DEFAULT_ARG, DEFAULT_ARG);

        editText = findViewById(R.id.editText);
        editText.setHint("Type your note here..");
        View shortcutHelper = findViewById(R.id.tvShortcutHelper);
        shortcutHelper.setOnClickListener(TextEditorNoOpClickListener.INSTANCE);
        findViewById(R.id.tvKbSelect).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.tvCopy).setOnClickListener(new ToolbarClickListener(this, 6));
        findViewById(R.id.tvShare).setOnClickListener(new ButtonActionClick(this, 6));
        findViewById(R.id.tvSave).setOnClickListener(new ViewActionClick(this, 7));

        adManager.loadAd(this, findViewById(R.id.adContainer));

        View downTouch = findViewById(R.id.down);
        View upTouch = findViewById(R.id.up);
        // Up and down take touch listeners wrapping their click handlers, while left and right
        // take plain click listeners.
        downTouch.setOnTouchListener(new CloudNotesPopup.RepeatTouchListener(new TextEditorDpadDownClickListener(this)));
        upTouch.setOnTouchListener(new CloudNotesPopup.RepeatTouchListener(new TextEditorDpadUpClickListener(this)));
        findViewById(R.id.left).setOnClickListener(new TextEditorDpadLeftClickListener(this));
        findViewById(R.id.right).setOnClickListener(new TextEditorDpadRightClickListener(this));

        // Each failure path shows a toast and finishes, leaving noteFile unset when no usable file
        // was found.
        if (getIntent() != null) {
            filePath = getIntent().getStringExtra("filePath");
            if (filePath != null) {
                noteFile = new File(filePath);
                if (noteFile.exists()) {
                    fileName = noteFile.getName();
                    // Files named like "photo_caption.txt" get a longer hint explaining that the
                    // text goes with the image when it is shared.
                    if (fileName.endsWith("_caption.txt")) {
                        editText.setHint("You can edit caption for the selected image. Whenever you share the image via social media app the associated caption content also will be added (or auto copied to the clipboard).");
                    }

                    // savedText stays "" until the read has finished. save and onBackPressed
                    // compare against it as the unchanged baseline.
                    FileSaver.readText(noteFile, new FileReadCallback(this, 5));

                    setActionTitle("cKB: Text File Editor");
                    setActionSubtitle(fileName);
                }
                else {
                    utils.showToast("No File found", 1);
                    finish();
                }
            } else {
                utils.showToast("No note found", 1);
                finish();
            }
        } else {
            finish();
            utils.showToast("No note found", 1);
        }
    }

    public final String getEditorText() {
        // An editor with null text reads as "", so comparisons with savedText never see null.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void copy2Clipboard(View view) {
        // Copy is the positive button and Share the negative one; each reads the editor text when
        // pressed, not when the dialog opens.
        new AlertDialog.Builder(ctx)
                .setIcon(R.drawable.bg_copy)
                .setPositiveButton("Copy", (dialogInterface, i) -> {
                    utils.copyToClipboard(getEditorText());
                    utils.showToast("Copied to Clipboard !!", 1);
                })
                .setNegativeButton("Share", (dialogInterface, i) -> {
                    // Sharing from this dialog appends a credit line after two newlines, unlike
                    // the Share menu item which adds nothing.
                    utils.shareText(getEditorText(), "\n\n-Made by Example App");
                    utils.showToast("Preparing...", 1);
                })
                .create()
                .show();
    }

    @Override
    public final void onBackPressed() {
        // Unsaved changes turn back into save(true) instead of leaving at once; with no change the
        // normal back handling runs.
        if (editText != null && editText.getText() != null && !getEditorText().equals(savedText)) {
            save(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_editor, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through the same save-or-leave check as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Menu items are told apart by title text compared with the string resources, so a title
        // that does not match a resource falls through to the superclass.
        String itemTitle = item.getTitle().toString();
        if (!itemTitle.isEmpty()) {
            if (itemTitle.equals(utils.getStringResource(R.string.action_change_kb))) {
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                }
                return true;
            } else if (itemTitle.equals(utils.getStringResource(R.string.action_save))) {
                save(true);
                return true;
            } else if (itemTitle.equals(utils.getStringResource(R.string.action_share))) {
                utils.shareText(getEditorText(), "");
                return true;
            } else if (itemTitle.equals(utils.getStringResource(R.string.action_copy))) {
                utils.copyToClipboardWithToast(getEditorText());
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // onStop and onDestroy write the text when it differs from savedText, so leaving the screen
        // keeps edits without a save tap; a screen that found no file, or whose read has not
        // finished, writes nothing.
        if (!getEditorText().equals(savedText)) {
            FileSaver.writeText(noteFile, getEditorText(), new GalleryCallback(this, 4));
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Same check as onDestroy; onStop also runs when the screen only goes to the background,
        // so edits are written then as well.
        if (!getEditorText().equals(savedText)) {
            FileSaver.writeText(noteFile, getEditorText(), new GalleryCallback(this, 4));
        }
        super.onStop();
    }

    public final void save(boolean finishAfterSave) {
        // Unchanged text needs no write: it finishes at once when asked, otherwise does nothing.
        if (getEditorText().equals(savedText)) {
            if (finishAfterSave) {
                finish();
            }
            return;
        }

        // Finishing after a write is left to FileSaveCallback, which receives the flag, rather
        // than being done here.
        FileSaver.writeText(noteFile, getEditorText(), new FileSaveCallback(this, finishAfterSave));
    }
}
