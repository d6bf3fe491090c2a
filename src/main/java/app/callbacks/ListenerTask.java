package app.callbacks;

import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

import app.keyboard.RecentItemCallback;

/**
 * "Locate Containing Folder" of a recent image: opens the gallery at its folder.
 */
public final class ListenerTask implements Runnable {
    public final RecentItemCallback callback;
    public final File file;
    public final int kind;

    public ListenerTask(RecentItemCallback callback, File file, int kind) {
        this.callback = callback;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageGalleryAct.launch(callback.controller.service, file);
    }
}
