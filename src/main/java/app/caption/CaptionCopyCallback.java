/*
 * Receives a FileSaver result and copies the caption to the clipboard with a toast, only when
 * saving succeeded and the caption is not empty. A failure or an empty caption does nothing.
 */
package app.caption;

import androidx.annotation.NonNull;

import com.app.common.images.gallery.ImageGalleryAct;

import app.storage.FileSaver;

public final class CaptionCopyCallback implements FileSaver.ResultCallback {
    public final ImageGalleryAct activity;

    public CaptionCopyCallback(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, @NonNull String caption) {
        if (success && !caption.isEmpty()) {
            activity.utils.copyToClipboardWithToast(caption);
            activity.utils.showToast("Folder caption copied", 1);
        }
    }
}
