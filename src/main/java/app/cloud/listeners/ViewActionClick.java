/*
 * Dispatches view clicks for editors, keyboard popups, the gallery and the launcher, where mode
 * decides both how host is cast and what runs. Most modes make a single call. These are logging
 * editor text, sending a cursor-up key, running an alert action, clicking a caption row, filling a
 * phone number from the clipboard, showing the input method picker, or saving a text file. Mode 4
 * shares the gallery's selected files and adds the folder caption text when there is one.
 */
package app.cloud.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ShareUtils;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.notes.NoteEditorAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.keyboard.KeyEventListener;
import app.keyboard.KeyboardController.ActionHandleBase;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.KbAlertPopup;
import app.caption.CaptionCopyCallback;
import app.callbacks.CaptionCallback;
import app.dialog.DeviceHelper;
import app.storage.FileSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * mode picks both the host type to cast to and the action, so a mismatched host throws
 * ClassCastException. Modes above 7 do nothing.
 */
public final class ViewActionClick implements View.OnClickListener {

    public final int mode;
    public final Object host;

    public ViewActionClick(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Only logs the editor text at debug level.
                CloudNoteEditorAct editor = (CloudNoteEditorAct) host;
                editor.utils.logDebug(editor.getEditorText());
                break;
            case 1:
                CloudNotesPopup popup = (CloudNotesPopup) host;
                ((KeyEventListener) popup.keyListener).onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                break;
            case 2:
                ((ActionHandleBase) ((KbAlertPopup) host).alertListener).execute();
                break;
            case 3:
                ((FileAdapter.CaptionFolderViewHolder) host).mainLayout.performClick();
                break;
            case 4:
                ImageGalleryAct imageGalleryAct = (ImageGalleryAct) host;
                Objects.requireNonNull(imageGalleryAct);
                ArrayList<File> files = new ArrayList<>();
                // selectedPaths must be non-null here.
                for (String path : imageGalleryAct.selectedPaths) {
                    files.add(new File(path));
                }
                // Exactly one file uses the single-file share, while zero or several files go to
                // the multiple-file share.
                if (files.size() == 1) {
                    ShareUtils.shareDownloadedFile(imageGalleryAct, files.get(0));
                } else {
                    if (imageGalleryAct.hasFolderCaption) {
                        // When the folder has a caption, its text is also read for
                        // CaptionCopyCallback. This does not end the click, so a share below still
                        // happens.
                        FileSaver.readText(CaptionFiles.captionFor(imageGalleryAct.currentFolder), new CaptionCopyCallback(imageGalleryAct));
                    }
                    DeviceHelper deviceHelper = imageGalleryAct.utils.deviceHelper;
                    File folder = imageGalleryAct.currentFolder;
                    if (folder != null) {
                        File captionFile = CaptionFiles.captionFor(folder);
                        if (captionFile.exists()) {
                            // Once the caption is read, the share is left to CaptionCallback in
                            // mode 3, and return skips the plain share.
                            FileSaver.readText(captionFile, new CaptionCallback(deviceHelper, files, 3));
                            return;
                        }
                    }
                    // Reached when there is no folder or no caption file, and the share carries
                    // empty text.
                    ShareUtils.shareMultiple(deviceHelper, files, "");
                }
                break;
            case 5:
                NkLauncherAct launcher = (NkLauncherAct) host;
                // The clipboard text goes through normalizePhone before it fills mobileInput, and
                // focus then moves to that field.
                String num = launcher.normalizePhone(launcher.utils.deviceHelper.getClipboardText());
                launcher.mobileInput.setText(num);
                launcher.mobileInput.requestFocus();
                break;
            case 6:
                NoteEditorAct noteEditorAct = (NoteEditorAct) host;
                InputMethodManager imm = (InputMethodManager) noteEditorAct.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, and then no picker is shown.
                if (imm != null) {
                    imm.showInputMethodPicker();
                }
                break;
            case 7:
                TextFileEditorForGalleryAct textEditor = (TextFileEditorForGalleryAct) host;
                textEditor.save(false);
                break;
        }
    }
}
