/*
 * Runnable that shares its file with a caption through ShareUtils, using the device helper of the
 * FileSelectHandler's panel.
 */
package app.zenledor.handlers;

import com.app.common.images.ShareUtils;

import java.io.File;

import app.keyboard2.FileSelectHandler;

/**
 * "Share Out" of a file of the files gallery, with its caption.
 */
public final class ShareFileHandler implements Runnable {
    public final FileSelectHandler handler;
    public final File file;
    public final int kind;

    public ShareFileHandler(FileSelectHandler handler, File file, int kind) {
        this.handler = handler;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // handler.panel is read only when run is called, so it must be set by then.
        ShareUtils.shareWithCaption(handler.panel.deviceHelper, file);
    }
}
