/*
 * Dialog handler that deletes each path in the list and updates the recents for every file
 * actually removed. It then reopens the gallery's current folder so the grid reflects what is
 * left.
 */
package galleryactions;

import android.content.DialogInterface;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;
import java.util.ArrayList;

/**
 * "Delete it" of the "Files with caption Found" dialog: deletes the held-back files and their
 * caption partners, drops them from the recents and reloads the current folder.
 */
public final class DeleteCaptionFilesListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final ArrayList<String> paths;

    public DeleteCaptionFilesListener(ImageGalleryAct activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        for (String path : paths) {
            // A recent is dropped only when its file was deleted; a failed delete leaves both the
            // file and its recent.
            if (new File(path).delete()) {
                RecentManager.removeFile(activity.prefs, path);
            }
        }
        // The folder is reloaded even if some deletes failed.
        activity.openFolder(activity.currentFolder);
    }
}
