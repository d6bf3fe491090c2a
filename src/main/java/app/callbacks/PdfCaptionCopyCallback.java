/*
 * Receives the result of reading a caption file and, when it holds text, copies that text to the
 * clipboard and confirms with a toast.
 */
package app.callbacks;

import app.keyboard2.BitmapSaveHandler;
import app.storage.FileSaver;

/**
 * Caption of a PDF ("<pdf>_caption.txt"), read when one of its pages is saved: copied to the
 * clipboard so it can be pasted beside the page.
 */
public final class PdfCaptionCopyCallback implements FileSaver.ResultCallback {
    public final BitmapSaveHandler handler;

    public PdfCaptionCopyCallback(BitmapSaveHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(boolean success, String text) {
        // isEmpty is reached only on success, so a failed read or an empty caption does nothing
        // and no empty clip replaces the clipboard.
        if (success && !text.isEmpty()) {
            handler.panel.deviceHelper.copyToClipboard(text);
            handler.panel.deviceHelper.showToast("Caption Copied \u2714", 2);
        }
    }
}
