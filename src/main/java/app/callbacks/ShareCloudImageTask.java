/*
 * Serves as both the task and the download callback. run starts an ImageDownloader for the note's
 * image URL, onStart shows a loading toast, and onDownloaded shares the file with the note's text.
 */
package app.callbacks;

import com.app.common.images.ImageDownloader;
import com.app.common.images.ShareUtils;

import java.io.File;

import app.keyboard2.KbAlertPopup;

/**
 * "Share it Out" of a cloud image note: downloads the image, then shares it with the note's text.
 */
public final class ShareCloudImageTask implements Runnable, ImageDownloader.DownloadCallback {
    public final KbAlertPopup popup;
    public final int kind;

    public ShareCloudImageTask(KbAlertPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The downloader is not stored; its results return through this object's callbacks.
        new ImageDownloader(popup.inputService, popup.cloudNote.getImageUrl(), this);
    }

    @Override
    public final void onStart() {
        popup.helper.showToast("Loading...", 1);
    }

    @Override
    public final void onDownloaded(File file) {
        ShareUtils.shareFile(popup.helper, file, popup.cloudNote.content);
    }
}
