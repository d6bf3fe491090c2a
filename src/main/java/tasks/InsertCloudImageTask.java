/*
 * Runnable that starts downloading a cloud note's image through the keyboard's input service.
 */
package tasks;

import android.widget.TextView;

import com.app.common.images.ImageDownloader;

import app.keyboard2.ImageLoadCallback;
import app.keyboard2.KbAlertPopup;

/**
 * "Insert Image Only" of a cloud image note: downloads the image, then inserts it.
 */
public final class InsertCloudImageTask implements Runnable {
    public final KbAlertPopup popup;
    public final TextView messageView;
    public final int kind;

    public InsertCloudImageTask(KbAlertPopup popup, TextView messageView, int kind) {
        this.popup = popup;
        this.messageView = messageView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The downloader is handed the popup's cloud note URL, and ImageLoadCallback, bound to the
        // same popup, receives the result.
        new ImageDownloader(popup.inputService, popup.cloudNote.getImageUrl(), new ImageLoadCallback(popup));
    }
}
