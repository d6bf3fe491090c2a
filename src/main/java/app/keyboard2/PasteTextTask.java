package app.keyboard2;

/**
 * Runnable for copying content to the clipboard and closing the dialog.
 */
public final class PasteTextTask implements Runnable {
    public final FileSelectHandler host;
    public final String text;

    public PasteTextTask(FileSelectHandler host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        FilesGalleryPopup gallery = host.panel;
        // The clip strip is read again after the copy, so it shows the new text.
        gallery.deviceHelper.copyToClipboard(text);
        gallery.keyboard.clipAdapter.refreshClips(null);
    }
}
