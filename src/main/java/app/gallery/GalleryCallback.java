/*
 * ResultCallback bound to one ImageGalleryAct.
 */
package app.gallery;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

/**
 * Result of writing the shared text as the caption of an image saved into the gallery's current
 * folder. Only a failure is shown; the folder is reloaded by the caller.
 */
public final class GalleryCallback implements ImageFileUtils.ResultCallback {
    public final int kind;
    public final ImageGalleryAct activity;

    public GalleryCallback(ImageGalleryAct activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, String msg) {
        // A successful result does nothing here; only a failure reaches the user, as an alert with
        // msg.
        if (!success) {
            activity.utils.showAlert(msg);
        }
    }
}
