/*
 * Runs one of two keyboard buttons chosen by kind, casting target to the owner that button needs.
 */
package app.callbacks;

import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.fast.GrantAct;

import app.keyboard.KeyboardController;
import app.keyboard2.FilesGalleryPopup;

/**
 * kind 4 ("Agree" to the storage permission) opens the permission screen; any other kind ("Save
 * As Text File") writes the clipboard text into a new .txt file of the files gallery.
 */
public final class KeyboardButtonTask implements Runnable {
    public final Object target;
    public final int kind;

    public KeyboardButtonTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((FilesGalleryPopup) target).deviceHelper.openActivity(GrantAct.class);
                return;
            default:
                KeyboardController controller = (KeyboardController) target;
                String text = controller.deviceHelper.getClipboardText();
                // Text longer than 21 characters is cut to its first 20, while text of exactly 21
                // characters is kept whole. For example, a 30-character clip becomes a
                // 20-character prefix, followed by "_", the timestamp and ".txt".
                String shortText = text.length() > 21 ? text.substring(0, 20) : text;
                String fileName = shortText + "_" + controller.deviceHelper.getTimestampValue() + ".txt";
                // The result reaches showMessage: success shows the file name, failure shows the
                // error message, and both offer an Okay button.
                ImageFileUtils.writeTextFile(ImageFileUtils.getGalleryDir(controller.service), fileName, text,
                        (success, message) -> controller.showMessage(success ? "Saved as Text File" : "Something went wrong..",
                                success ? fileName : message, "Okay"));
                return;
        }
    }
}
