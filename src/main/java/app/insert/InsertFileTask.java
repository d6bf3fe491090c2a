/*
 * Runnable that sends a recent image file into the focused field using the keyboard controller's
 * content committer.
 */
package app.insert;

import java.io.File;

import app.keyboard.KeyboardController;
import app.keyboard.RecentItemCallback;
import app.keyboard2.ImageSender;

/**
 * "Insert it" of a recent image: inserts it into the field.
 */
public final class InsertFileTask implements Runnable {
    public final RecentItemCallback callback;
    public final File file;
    public final int kind;

    public InsertFileTask(RecentItemCallback callback, File file, int kind) {
        this.callback = callback;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The controller is read when run executes, from the callback captured at construction.
        KeyboardController controller = callback.controller;
        ImageSender.sendImageFile(file, controller.contentCommitter, controller.deviceHelper,
                (success, message) -> {
                    if (!success) {
                        // Only failures are reported, as a toast with the returned message.
                        controller.deviceHelper.showToast(message, 1);
                    }
                });
    }
}
