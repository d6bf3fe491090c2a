/*
 * Answers clicks and long clicks on recent items, which are either files or cloud notes, by
 * opening controller alerts whose buttons run task objects. A file click checks the controller's
 * contentCommitter and then offers either insertion or opening the file's location. A long click
 * on a file offers locate, remove or copy to clipboard, and a long click on a cloud note offers
 * edit or remove. The tasks receive this callback, which gives them access to the controller.
 */
package app.keyboard;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.Recent;

import app.callbacks.RemoveCloudRecentTask;

import app.caption.RecentsAdapter;
import app.cloudedit.EditCloudNoteTask;
import app.files.OpenFileLocationTask;
import app.insert.InsertFileTask;
import app.options.RemoveRecentTask;

import java.io.File;

/**
 * Implements the RecentActions interface to handle item long-click and click events
 * for recent file and cloud-backed note items in the cKb keyboard's recents panel.
 */
public final class RecentItemCallback implements RecentsAdapter.RecentActions {
    public final KeyboardController controller;

    public RecentItemCallback(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFileItemClick(Recent recent, File file) {

        // contentCommitter must be set on the controller before any file click, since it decides
        // which alert is shown.
        if (controller.contentCommitter.isFileSupported(file)) {
            controller.showInsertAlert(file.getAbsolutePath(), new InsertFileTask(this, file, 4));
        } else {
            // "Open file location" goes in the positive slot and "Okay" in the negative slot, with
            // no runnable; the middle slot stays empty.
            controller.showAlert("Editor not supports Image",
                    "current editor not supports the image, so you can share it to out from File manager.",
                    "Open file location", new OpenFileLocationTask(this, file, 4), null, null,
                    "Okay", null);
        }

    }

    @Override
    public final void onCloudItemClick(Recent recent, NoteNk nk) {
        String str = "cld:";
        // The title is "cld:", the message is the note's JSON text, and the single button label is
        // empty, with no callback.
        controller.showAlert(str, nk.toJsonString(), "", null, null, null, null, null);
    }

    @Override
    public final void onItemLongClick(Recent recent, NoteNk nk, File f) {
        // A file wins when both a file and a note are given; if both are null, no alert is shown.
        if (f != null) {

            // Uses all three slots: locate as positive, remove from recents as middle, and copy to
            // clipboard, through CopyImageTask, as negative.
            controller.showAlert("Image Options : " + f.getName(),
                    "If you want delete or rename, then 'Locate..' and long press on it", "Locate Containing Folder",
                    new OpenFileLocationTask(this, f, 4), "Remove from recents", new RemoveRecentTask(this, recent, 5),
                    "Copy Image to Clipboard", new CopyImageTask(this, f));

        } else if (nk != null) {

            // Only two options are shown, edit and remove, and the negative slot is left empty.
            controller.showAlert("Cloud : " + nk.name,
                    "You can change the Image or Text by editing it..\nChose any option..", "Edit Image or Caption",
                    new EditCloudNoteTask(this, nk, 8), "Remove from recents", new RemoveCloudRecentTask(this, nk, 5),
                    null, null);
        }
    }
}
