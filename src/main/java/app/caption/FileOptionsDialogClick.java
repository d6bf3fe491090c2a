/*
 * Acts on a choice from a file options dialog for one file in the gallery activity, dispatching on
 * the index of the chosen item. The dialog's item order must match these indexes.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.RecentManager;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import app.core.CaptionHandler;
import app.storage.FileSaver;

import java.io.File;

public final class FileOptionsDialogClick implements DialogInterface.OnClickListener{

    public final ImageGalleryAct activity;
    public final File file;
    public FileOptionsDialogClick(ImageGalleryAct activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 reads the file's text into a CaptionHandler, 1 opens the file in the text
        // editor, 2 shows the rename dialog and 3 deletes the file; any other index does nothing.
        if (which == 0) {
            File file = this.file;
            FileSaver.readText(file, new CaptionHandler( this, file, 4));
        } else if (which == 1) {
            TextFileEditorForGalleryAct.launchWithPath(this.activity.ctx, this.file.getAbsolutePath());
        } else if (which == 2) {
            ImageGalleryAct.showRenameDialog(this.activity, this.file);
        } else if (which != 3) {
        } else {
            // After a successful delete, the recent-list entry is dropped and the current folder
            // is reopened. A failed delete only shows its message.
            if (this.file.delete()) {
                this.activity.utils.showToast("Deleted", 1);
                RecentManager.removeFile(this.activity.prefs, this.file.getAbsolutePath());
                this.activity.openFolder(this.activity.currentFolder);
            } else {
                this.activity.utils.showToast("Error when Delete... Something went wrong", 1);
            }
        }
    }
}
