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
        // The copy runs before the alert is cleared, so the dialog closes only after the clipboard
        // write returns.
        gallery.activity.copyToClipboard(text);
        gallery.dialogs.dialogHost.setAlert(null); // Close custom alert
    }
}
