/*
 * Runnable that launches ImageGalleryAct from the keyboard service for a captured file.
 */
package app.files;

import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

import app.keyboard.RecentItemCallback;

/**
 * "Open file location" / "Locate Containing Folder" of a recent file: opens the gallery at its folder.
 */
public final class OpenFileLocationTask implements Runnable {
    public final RecentItemCallback callback;
    public final File file;
    public final int kind;

    public OpenFileLocationTask(RecentItemCallback callback, File file, int kind) {
        this.callback = callback;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The file itself, not its parent folder, is passed to launch.
        ImageGalleryAct.launch(callback.controller.service, file);
    }
}
