/*
 * Turns a file-save result (a success flag plus the saved text) into a follow-up action on the
 * File held in argument. Type 3 shows a text-file options alert through a FileSelectHandler. Every
 * other type treats receiver as a DeviceHelper, copies any non-empty text to the clipboard and
 * then shares the file.
 */
package app.zenledor.handlers;

import com.app.common.images.ShareUtils;

import app.dialog.DeviceHelper;
import app.fileactions.OpenTextEditorTask;
import app.keyboard2.FileOpenRunnable;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.PasteTextTask;
import app.storage.FileSaver;

import java.io.File;

/**
 * Same merged-callback pattern as MessageActionHandler. Here `type` selects the branch in onResult().
 */
public final class ContentLoaderTask implements FileSaver.ResultCallback {
    // Selects which of the merged callbacks this instance performs.
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ContentLoaderTask(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean success, String text) {
        switch (this.type) {
            case 3: {
                FileSelectHandler handler = (FileSelectHandler) this.receiver;
                File file = (File) this.argument;
                // When success is false the copy button gets a null label, yet the PasteTextTask
                // is still built with the text as given.
                handler.panel.keyboard.showAlert("Text File Options : " + file.getName(),
                        "If you want, delete or rename, then 'Locate..' and long press on it",
                        "Locate Containing Folder", new FileOpenRunnable(handler, file, 0),
                        success ? "Copy Text to Clipboard" : null, new PasteTextTask(handler, text),
                        "open in Text Editor", new OpenTextEditorTask(handler, file, 2));
                return;
            }
            default: {
                DeviceHelper deviceHelper = (DeviceHelper) this.receiver;
                File file = (File) this.argument;
                // A failed result drops the text, so the clipboard step is skipped and the file is
                // shared with an empty caption.
                if (!success) {
                    text = "";
                }
                if (!text.isEmpty()) {
                    deviceHelper.copyToClipboard(text);
                    deviceHelper.showToast("Folder Caption copied", 1);
                }
                // Sharing runs for both outcomes, after any copy.
                ShareUtils.shareFile(deviceHelper, file, text);
                return;
            }
        }
    }
}
