package app.keyboard;

import app.ui2.ClipboardHelper;

import java.io.File;

/**
 * Runnable that copies an image file to the system clipboard and
 * resets the clip list and scroll position in the keyboard's clip panel.
 */
public final class CopyImageTask implements Runnable {
    public final RecentItemCallback owner;
    public final File file;

    public CopyImageTask(RecentItemCallback owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        // This requires clipAdapter and scrollView to be set on the controller, or it fails after
        // copying.
        ClipboardHelper.copyImageToClip(owner.controller.service, file);
        // The clip list is read again once the image is on the clipboard.
        owner.controller.clipAdapter.refreshClips(null);
        owner.controller.scrollView.smoothScrollBy(-100, -2000);
    }
}
