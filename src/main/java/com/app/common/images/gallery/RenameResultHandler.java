/*
 * Listener for the result of renaming one gallery file. It is bound to the gallery activity and to
 * the file as it was before the rename.
 */
package com.app.common.images.gallery;

import com.obbeFen.common.launcher.RecentManager;

import java.io.File;

/**
 * Receives the outcome of renaming one file from the gallery.
 */
public final class RenameResultHandler implements GalleryUtils.RenameResultListener {
    public final ImageGalleryAct activity;
    public final File file;

    public RenameResultHandler(ImageGalleryAct activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResult(boolean success, String newPath) {
        String msg;
        // On success the recent entry moves to the new path and the folder is reloaded to show the
        // new name.
        if (success) {
            // The new path goes first and the old file second, stamped with the activity helper's
            // current time.
            RecentManager.renameFile(activity.prefs, new File(newPath), file,
                   activity.utils.getTimestampValue());
            activity.openFolder(activity.currentFolder);
            msg = "Name changed ";
        } else {
            // On failure the second argument is shown as the message
            msg = newPath;
        }
        // The toast shows on both paths, after the folder reload when the rename succeeded.
        activity.utils.showToast(msg, 1);
    }
}
