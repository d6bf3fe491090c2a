/*
 * Dispatches a file action by kind. owner is cast to the handler that kind expects, and the file
 * is either committed into the editor through ImageSender or passed to ShareUtils.
 */
package app.actions;

import com.app.common.images.ShareUtils;

import java.io.File;

import app.keyboard2.BitmapSaveHandler;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.ImageSender;

/**
 * kind 2 inserts the image into the field from the files gallery; any other kind shares the file
 * out with its caption.
 */
public final class FileActionRunnable implements Runnable {
    public final Object owner;
    public final File file;
    public final int kind;

    public FileActionRunnable(Object owner, File file, int kind) {
        this.owner = owner;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                FileSelectHandler handler = (FileSelectHandler) owner;
                // Failures are reported by a toast with the given message; success stays silent.
                ImageSender.sendImageFile(file, handler.panel.keyboard.contentCommitter, handler.panel.deviceHelper,
                        (success, message) -> {
                            if (!success) {
                                handler.panel.deviceHelper.showToast(message, 1);
                            }
                        });
                return;
            }
            default: {
                // The default branch assumes a BitmapSaveHandler owner; a FileSelectHandler passed
                // with a kind other than 2 throws ClassCastException.
                BitmapSaveHandler handler = (BitmapSaveHandler) owner;
                ShareUtils.shareWithCaption(handler.panel.deviceHelper, file);
                return;
            }
        }
    }
}
