package com.app.common.images.gallery;

import java.io.File;

import app.dialog.AppHelper;

/**
 * Renames a file inside its own folder from dialog input and reports the outcome through the
 * callback.
 */
public final class RenameListener implements AppHelper.InputCallback {
    public final GalleryUtils.RenameResultListener callback;
    public final String originalName;
    public final File file;

    public RenameListener(GalleryUtils.RenameResultListener renameResultListener, String str, File file2) {
        this.callback = renameResultListener;
        this.originalName = str;
        this.file = file2;
    }

    @Override
    public final void onSubmit(String str) {
        if (str.isEmpty()) {
            this.callback.onResult(false, "Empty name");
        } else if (str.trim().equals(this.originalName)) {
            this.callback.onResult(false, "No Change");
        } else {
            File file2 = new File(this.file.getParentFile(), str);
            // An existing target is refused rather than overwritten.
            if (file2.exists()) {
                this.callback.onResult(false, "Name Already Exists..");
            } else if (this.file.renameTo(file2)) {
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
