/*
 * Renames a file from dialog input while keeping its extension, the _caption.txt suffix and a
 * companion caption file in step. The static GalleryUtils flags decide what happens to captionFile
 * before the main file is renamed. The result goes once to RenameResultListener, carrying the new
 * absolute path on success.
 */
package com.app.common.images.gallery;

import java.io.File;

import app.dialog.AppHelper;

public final class RenameWithCaptionListener implements AppHelper.InputCallback {
    public final GalleryUtils.RenameResultListener callback;
    public final String originalName;
    public final String extension;
    public final File file;
    public final File captionFile;

    public RenameWithCaptionListener(GalleryUtils.RenameResultListener callback, String originalName, String extension, File file, File captionFile) {
        this.callback = callback;
        this.originalName = originalName;
        this.extension = extension;
        this.file = file;
        this.captionFile = captionFile;
    }

    @Override
    public final void onSubmit(String newName) {
        if (newName.isEmpty()) {
            this.callback.onResult(false, "Empty name");
        } else if (newName.trim().equals(this.originalName)) {
            this.callback.onResult(false, "No Change");
        } else {
            // For example, with extension ".jpg", the input "beach" becomes "beach.jpg" and
            // "beach.jpg" is left as it is; the check trims the input, but the appended text keeps
            // any spaces.
            if (!newName.trim().endsWith(this.extension)) {
                newName = new StringBuilder(newName).append(this.extension).toString();
            }
            // A caption file keeps its "_caption.txt" suffix
            String targetName = this.originalName.endsWith("_caption.txt") && !newName.endsWith("_caption.txt") ? newName + "_caption.txt" : newName;
            File renamed = new File(this.file.getParentFile(), targetName);
            if (renamed.exists()) {
                this.callback.onResult(false, "Name Already Exists..");
                return;
            }
            // The caption file is moved before the main file and is not moved back if the main
            // rename fails. hasCaptionFile wins when both flags are set.
            if (GalleryUtils.hasCaptionFile || GalleryUtils.isCaptionOfFile) {
                if (GalleryUtils.hasCaptionFile) {
                    try {
                        StringBuilder captionPath = new StringBuilder();
                        captionPath.append(renamed.getAbsolutePath());
                        captionPath.append("_caption.txt");
                        // The caption file is moved to the new main path plus _caption.txt, for
                        // example /dir/beach.jpg_caption.txt.
                        this.captionFile.renameTo(new File(captionPath.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (GalleryUtils.isCaptionOfFile) {
                    try {
                        // captionFile is renamed to its own path with _caption.txt removed; a path
                        // with no dot makes substring throw, and that exception is caught and only
                        // printed.
                        String mainPath = this.captionFile.getAbsolutePath().replaceAll("_caption.txt", "");
                        String dotExtension = mainPath.substring(mainPath.lastIndexOf("."));
                        String basePath = mainPath.substring(0, mainPath.lastIndexOf("."));
                        StringBuilder rejoined = new StringBuilder();
                        rejoined.append(basePath);
                        rejoined.append(dotExtension);
                        this.captionFile.renameTo(new File(rejoined.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // On success, the message is the new absolute path rather than "done" as in
            // RenameListener.
            if (this.file.renameTo(renamed)) {
                this.callback.onResult(true, renamed.getAbsolutePath());
            } else {
                this.callback.onResult(false, "Something wrong");
            }
        }
    }

    @Override
    public final void onCancel() {
        this.callback.onResult(false, "Rename cancelled");
    }
}
