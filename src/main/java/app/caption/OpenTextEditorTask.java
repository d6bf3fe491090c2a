/*
 * Wraps the launch of the gallery text editor for a stored path in a Runnable, so it can be run
 * later with the activity's ctx.
 */
package app.caption;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

public final class OpenTextEditorTask implements Runnable {
    public final ImageGalleryAct activity;
    public final String path;

    public OpenTextEditorTask(ImageGalleryAct activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public final void run() {
        TextFileEditorForGalleryAct
                .launchWithPath(this.activity.ctx, this.path);
    }
}
