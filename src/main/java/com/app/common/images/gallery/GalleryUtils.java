/*
 * Holds two process-wide flags that RenameWithCaptionListener reads, and builds SelectedFile
 * entries from files.
 */
package com.app.common.images.gallery;

import java.io.File;

import app.caption.SelectedFile;

public final class GalleryUtils {
    /**
     * These are static, so they must be set before a rename is submitted.
     */
    public static boolean hasCaptionFile;
    public static boolean isCaptionOfFile;

    public interface RenameResultListener {
        void onResult(boolean success, String message);
    }

    /**
     * A null file yields a SelectedFile with its fields left as constructed.
     */
    public static SelectedFile fromFile(File file) {
        SelectedFile selectedFile = new SelectedFile();
        if (file != null) {
            selectedFile.text = file.getName();
            selectedFile.file = file;
            file.getAbsolutePath();
            file.lastModified();
            file.lastModified();
        }
        return selectedFile;
    }
}
