/*
 * Dispatches view clicks for several screens, where mode decides how host is cast and what runs.
 * Most modes forward a single action: a cursor-up key to the editor, opening the notes screen,
 * running an alert action, switching the input method, or hiding a view. Mode 3 moves each file
 * from the gallery's temp folder into the current folder and records it in the recent list. It can
 * also attach shared text as a caption, then reports the result and reopens the folder.
 */
package app.cloud.listeners;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.RecentManager;

import app.gallery.GalleryCallback;
import app.keyboard.KeyboardController;
import app.keyboard.KeyboardController.ActionHandleBase;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.KbAlertPopup;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class GalleryViewClick implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public GalleryViewClick(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((CloudNoteEditorAct) host).editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                break;
            case 1:
                ((CloudNotesPopup) host).deviceHelper.openActivity(CloudNotesAct.class);
                break;
            case 2:
                ((ActionHandleBase) ((KbAlertPopup) host).alertListener).execute();
                break;
            case 3:
                ImageGalleryAct act = (ImageGalleryAct) host;
                Objects.requireNonNull(act);
                try {
                    File tempDir = ImageFileUtils.getTempDir(act.ctx);
                    File[] files = tempDir.listFiles();
                    String message = "";
                    if (files != null && files.length != 0) {
                        act.utils.showInfo("Saving ... " + files.length + "  files to current folder");
                        int failed = 0;
                        // i counts every entry in the array, skipped missing files included, so
                        // the names can have gaps. For example, a png at index 2 becomes the name
                        // prefix followed by "2.png".
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            if (file.exists()) {
                                // A failure on one file is counted, and the remaining files are
                                // still moved.
                                try {
                                    String type = ImageFileUtils.getFileExtension(act.ctx, Uri.fromFile(file));
                                    String name = act.utils.getNamePrefix() + i + "." + type;
                                    File dest = new File(act.currentFolder.getAbsolutePath(), name);
                                    // renameTo returns false rather than throwing, for example
                                    // across file systems, so a false result is turned into an
                                    // exception to reach the failure count.
                                    if (!file.renameTo(dest)) throw new IOException("Could not move " + file.getName());
                                    RecentManager.addOrUpdateFile(act.prefs, act.utils.getTimestampValue(), dest);
                                    // Shared text is written as a caption for the first file moved
                                    // while saveTextAsCaption is set, since the flag is cleared right
                                    // after. sharedText must be non-null whenever saveTextAsCaption is
                                    // true.
                                    if (act.saveTextAsCaption) {
                                        // With empty shared text, nothing is written and the flag
                                        // stays set for the next file.
                                        if (!act.sharedText.isEmpty()) {
                                            ImageFileUtils.writeTextFile(
                                                    act.currentFolder,
                                                    name + act.captionSuffix,
                                                    act.sharedText,
                                                    new GalleryCallback(act, 4));

                                            act.saveTextAsCaption = false;
                                        }
                                    }

                                } catch (Exception e) {
                                    failed++;
                                }
                            }
                        }

                        // Temp images are cleared only when every file was moved, so none is lost.
                        if (failed == 0) ImageFileUtils.clearTempImages(act.ctx);

                        // For example, 5 files with 2 failures gives "Could not save 2 of 5
                        // files". A missing file is counted neither as failed nor as saved.
                        message = failed == 0 ? "All Files Saved" : "Could not save " + failed + " of " + files.length + " files";
                    } else {
                        message = "No files Found";
                    }

                    // Every outcome, success included, is shown through showError.
                    act.utils.showError(message);
                } catch (Exception e) {
                    // Reached when the temp folder cannot be read, or when a step outside the
                    // per-file try throws.
                    String message = "Could not save \n\n" + e.getLocalizedMessage();
                    act.utils.showError(message);
                }

                // Runs after both success and failure: it hides the save-here control and reopens
                // currentFolder.
                act.setSaveHereVisible(false);
                act.openFolder(act.currentFolder);
                break;
            case 4:
                KeyboardController.switchInputMethod((KeyboardController) host);
                break;
            default:
                ((View) host).setVisibility(View.GONE);
                break;
        }
    }
}
