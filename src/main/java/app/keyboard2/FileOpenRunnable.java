/*
 * Runs a deferred action on one file, reached through a FileSelectHandler: it uses the panel's
 * device helper for sharing and the panel's context for the gallery launch.
 */
package app.keyboard2;

import com.app.common.images.ShareUtils;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

/**
 * kind 0 opens the file in the image gallery. Any other kind shares it with its caption.
 */
public final class FileOpenRunnable implements Runnable {
    public final FileSelectHandler host;
    public final File file;
    public final int kind;

    public FileOpenRunnable(FileSelectHandler fileSelectHandler, File file, int type) {
        this.kind = type;
        this.host = fileSelectHandler;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ShareUtils.shareWithCaption(this.host.panel.deviceHelper, this.file);
                return;
            }
            // Case 0 is last, so the gallery launch ends the switch without a return.
            case 0: {
                ImageGalleryAct.launch(this.host.panel.context, this.file);
            }
        }
    }
}
