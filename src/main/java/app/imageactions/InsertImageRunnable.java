/*
 * Runnable that sends a captured image file through the keyboard's content committer.
 */
package app.imageactions;

import java.io.File;

import app.keyboard2.BitmapSaveHandler;
import app.keyboard2.ImageSender;

/**
 * "Insert it" of a saved PDF page: inserts the page image into the field.
 */
public final class InsertImageRunnable implements Runnable {
    public final BitmapSaveHandler handler;
    public final File file;
    public final int kind;

    public InsertImageRunnable(BitmapSaveHandler handler, File file, int kind) {
        this.handler = handler;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Failures come back through the callback and are shown as a toast with the returned
        // message. Success shows nothing.
        ImageSender.sendImageFile(file, handler.panel.keyboard.contentCommitter, handler.panel.deviceHelper,
                (success, message) -> {
                    if (!success) {
                        handler.panel.deviceHelper.showToast(message, 1);
                    }
                });
    }
}
