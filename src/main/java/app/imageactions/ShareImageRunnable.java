/*
 * Runnable that shares a captured file through ShareUtils.
 */
package app.imageactions;

import com.app.common.images.ShareUtils;

import java.io.File;

import app.keyboard2.BitmapSaveHandler;

/**
 * "Share it Out" of a saved PDF page.
 */
public final class ShareImageRunnable implements Runnable {
    public final BitmapSaveHandler handler;
    public final File file;
    public final int kind;

    public ShareImageRunnable(BitmapSaveHandler handler, File file, int kind) {
        this.handler = handler;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // shareWithCaption receives only the panel's device helper and the file; no caption text
        // is passed from here.
        ShareUtils.shareWithCaption(handler.panel.deviceHelper, file);
    }
}
