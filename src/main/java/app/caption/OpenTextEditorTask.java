package app.caption;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

/**
 * When run, opens the gallery text editor on the given path using the activity's ctx.
 */
public final class OpenTextEditorTask implements Runnable {
    public final ImageGalleryAct activity;
    public final String text;

    public OpenTextEditorTask(ImageGalleryAct activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    public final void run() {
        TextFileEditorForGalleryAct
                .launchWithPath(this.activity.ctx, this.text);
    }
}
