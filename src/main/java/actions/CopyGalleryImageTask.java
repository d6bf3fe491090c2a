/*
 * Copies an image file to the system clipboard through ClipboardHelper, then refreshes the
 * keyboard's clip adapter so the image options can show the new entry.
 */
package actions;

import java.io.File;

import app.keyboard2.FileSelectHandler;
import app.ui2.ClipboardHelper;

/**
 * "Copy Image to Clipboard" of the keyboard's image options (kind 4): puts the image file on the
 * clipboard and reloads the keyboard's clip strip, as PasteTextTask does for text.
 */
public final class CopyGalleryImageTask implements Runnable {
    public final FileSelectHandler host;
    public final File file;
    public final int kind;

    public CopyGalleryImageTask(FileSelectHandler host, File file, int kind) {
        this.host = host;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ClipboardHelper.copyImageToClip(host.panel.keyboard.service, file);
        // The refresh runs after the copy, so the reloaded clip strip can include the image just
        // placed on the clipboard.
        host.panel.keyboard.clipAdapter.refreshClips(null);
    }
}
