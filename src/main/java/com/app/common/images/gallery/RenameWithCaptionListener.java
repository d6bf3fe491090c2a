package com.app.common.images.gallery;

import java.io.File;

import app.dialog.AppHelper;

public final class RenameWithCaptionListener implements AppHelper.InputCallback {
    public final GalleryUtils.RenameResultListener callback;
    public final String originalName;
    public final String extension;
    public final File file;
    public final File captionFile;

    public RenameWithCaptionListener(GalleryUtils.RenameResultListener renameResultListener, String str, String str2, File file2, File file3) {
        this.callback = renameResultListener;
        this.originalName = str;
        this.extension = str2;
        this.file = file2;
        this.captionFile = file3;
    }

    @Override
    public final void onSubmit(String str) {
        if (str.isEmpty()) {
            this.callback.onResult(false, "Empty name");
        } else if (str.trim().equals(this.originalName)) {
            this.callback.onResult(false, "No Change");
        } else {
            // If extension is ".jpg", input "cat" becomes "cat.jpg"; the check trims, but the
            // appended string is untrimmed.
            if (!str.trim().endsWith(this.extension)) {
                str = new StringBuilder(str).append(this.extension).toString();
            }
            // A caption file keeps its "_caption.txt" suffix
            String newName = this.originalName.endsWith("_caption.txt") && !str.endsWith("_caption.txt") ? str + "_caption.txt" : str;
            File file2 = new File(this.file.getParentFile(), newName);
            if (file2.exists()) {
                this.callback.onResult(false, "Name Already Exists..");
                return;
            }
            // The caption file is moved before the main file and is not moved back if the main
            // rename fails. captionRenameEnabled wins when both flags are set.
            if (GalleryUtils.captionRenameEnabled || GalleryUtils.captionRenameAlternate) {
                if (GalleryUtils.captionRenameEnabled) {
                    try {
                        StringBuilder sb4 = new StringBuilder();
                        // E.g. a new file "/d/cat.jpg" gives the caption "/d/cat.jpg_caption.txt".
                        sb4.append(file2.getAbsolutePath());
                        sb4.append("_caption.txt");
                        this.captionFile.renameTo(new File(sb4.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (GalleryUtils.captionRenameAlternate) {
                    try {
                        // E.g. "/d/a.jpg_caption.txt" becomes "/d/a.jpg"; splitting at the last
                        // dot and rejoining leaves the stripped path unchanged. Without a dot,
                        // substring throws and the caption stays where it is.
                        String replaceAll = this.captionFile.getAbsolutePath().replaceAll("_caption.txt", "");
                        String substring = replaceAll.substring(replaceAll.lastIndexOf("."));
                        String substring2 = replaceAll.substring(0, replaceAll.lastIndexOf("."));
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(substring2);
                        sb5.append(substring);
                        this.captionFile.renameTo(new File(sb5.toString()));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            if (this.file.renameTo(file2)) {
                // Success reports the new absolute path instead of a fixed message.
                this.callback.onResult(true, file2.getAbsolutePath());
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
