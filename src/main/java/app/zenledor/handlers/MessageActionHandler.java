/*
 * Builds the alert shown when an image file cannot be used in the current editor, from a
 * FileSelectHandler in receiver and the image File in argument. The save-result entry point only
 * relays its flag and text to another FileCallback held in receiver, passing immediate as true and
 * argument as the file. Receiver and argument must therefore be typed for whichever interface this
 * instance is handed to.
 */
package app.zenledor.handlers;

import com.app.common.images.CaptionFiles;

import app.actions.InsertTextAction;
import app.keyboard.KeyboardController;
import app.keyboard2.FileOpenRunnable;
import app.keyboard2.FileSelectHandler;
import app.storage.FileSaver;

import java.io.File;

/**
 * One object stands in for several single-method callbacks. No method reads `type`; the
 * methods always read `receiver` and `argument` one fixed way, so the pair passed in must match
 * the interface this instance is handed to.
 */
public final class MessageActionHandler implements CaptionFiles.FileCallback,
        FileSaver.ResultCallback {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public MessageActionHandler(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Relays to the receiver, which must be a CaptionFiles.FileCallback here, while the other
     * method needs a FileSelectHandler in the same field.
     */
    @Override
    public final void onResult(boolean success, String text) {
        ((CaptionFiles.FileCallback) this.receiver).onResult(success, true, text, (File) this.argument);
    }

    @Override
    public final void onResult(boolean hasCaption, boolean immediate, String caption, File file) {
        FileSelectHandler handler = (FileSelectHandler) this.receiver;
        // The image comes from argument, not from the file parameter.
        File imageFile = (File) this.argument;
        Runnable openAction;
        Runnable shareAction;
        String middleLabel;
        String shareLabel;
        InsertTextAction captionAction;
        KeyboardController keyboardController;
        String text;
        // With a caption, the preview text is appended to the message, the middle button inserts
        // that caption, and the share runnable uses a different mode than in the no-caption
        // branch.
        if (hasCaption) {
            keyboardController = handler.panel.keyboard;
            text = "current editor not supports the image, so you can share it to out from File manager.\n\nCaption preview:-\n-------------\n"
                    + caption;
            openAction = new FileOpenRunnable(handler, imageFile, 0);
            captionAction = new InsertTextAction(keyboardController, caption, 3);
            shareAction = new FileOpenRunnable(handler, imageFile, 3);
            middleLabel = "Insert Caption Text";
            shareLabel = "Share Image Out";
        } else {
            keyboardController = handler.panel.keyboard;
            openAction = new FileOpenRunnable(handler, imageFile, 0);
            FileOpenRunnable shareFileTask = new FileOpenRunnable(handler, imageFile, 1);
            // Without a caption the middle button is labelled Cancel and has a null action.
            captionAction = null;
            text = "current editor not supports the image, so you can share it to out from File manager.";
            middleLabel = "Cancel";
            shareLabel = "Share Out";
            shareAction = shareFileTask;
        }
        // Both branches fill the same three button slots; only the message, labels and actions
        // differ.
        keyboardController.showAlert("Image not supports Here", text, "Open file location", openAction, middleLabel,
                captionAction, shareLabel, shareAction);
    }
}
