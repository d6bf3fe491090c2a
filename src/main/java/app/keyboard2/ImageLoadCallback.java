/*
 * Reports image download progress for a KbAlertPopup. Start shows a "Loading..." toast. Once the
 * file arrives, it is sent through ImageSender into the keyboard's content committer, and then the
 * recent cloud entry is updated from the keyboard prefs, the helper's timestamp and the popup's
 * cloudNote.
 */
package app.keyboard2;

import com.app.common.images.ImageDownloader;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;

import results.DefaultSendCallback;

public final class ImageLoadCallback implements ImageDownloader.DownloadCallback {
    public final KbAlertPopup owner;

    @Override
    public final void onStart() {
        owner.helper.showToast("Loading...", 1);
    }

    @Override
    public final void onDownloaded(File file) {
        // The send result goes to DefaultSendCallback, and the cloud update below runs whether the
        // send succeeded or not.
        ImageSender.sendImageFile(file, owner.keyboard.contentCommitter, owner.helper, DefaultSendCallback.instance);
        RecentManager.updateCloud(owner.keyboard.prefs, owner.helper.getTimestampValue(), this.owner.cloudNote);
    }

    public ImageLoadCallback(KbAlertPopup owner) {
        this.owner = owner;
    }
}
