/*
 * Applies a name typed in a dialog to one file within its own folder, and reports the outcome once
 * through RenameResultListener: false with a reason, or true with "done".
 */
package com.app.common.images.gallery;

import java.io.File;

import app.dialog.AppHelper;

public final class RenameListener implements AppHelper.InputCallback {
    public final GalleryUtils.RenameResultListener callback;
    public final String originalName;
    public final File file;

    public RenameListener(GalleryUtils.RenameResultListener callback, String originalName, File file) {
        this.callback = callback;
        this.originalName = originalName;
        this.file = file;
    }

    @Override
    public final void onSubmit(String newName) {
        // Only the untrimmed text is tested for emptiness, while the trimmed text is compared with
        // originalName, so " a.jpg " against "a.jpg" reports No Change.
        if (newName.isEmpty()) {
            this.callback.onResult(false, "Empty name");
        } else if (newName.trim().equals(this.originalName)) {
            this.callback.onResult(false, "No Change");
        } else {
            File renamed = new File(this.file.getParentFile(), newName);
            if (renamed.exists()) {
                this.callback.onResult(false, "Name Already Exists..");
            } else if (this.file.renameTo(renamed)) {
                this.callback.onResult(true, "done");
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
