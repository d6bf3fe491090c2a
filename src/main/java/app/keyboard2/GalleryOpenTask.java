package app.keyboard2;

import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

/**
 * Runnable that opens the image gallery for the given file.
 * Used by the "Locate Containing Folder" action of the folder options dialog.
 */
public final class GalleryOpenTask implements Runnable {

    public final int triggerId;
    public final FileSelectHandler handler;
    public final File file;

    public GalleryOpenTask(
            FileSelectHandler handler,
            File file,
            int triggerId
    ) {
        this.triggerId = triggerId;
        this.handler = handler;
        this.file = file;
    }

    @Override
    public final void run() {
        // Every triggerId value, including the 0 passed by the folder options dialog, runs the
        // same steps, so the id never changes the outcome.
        switch (triggerId) {
            case 0: {
                FilesGalleryPopup gallery = handler.panel;
                // Opens the gallery at the stored file itself, which is the long-pressed folder
                // rather than its parent.
                ImageGalleryAct.launch(gallery.context, file);
                return;
            }
            default: {
                FilesGalleryPopup gallery = handler.panel;
                ImageGalleryAct.launch(gallery.context, file);
                return;
            }
        }
    }
}
