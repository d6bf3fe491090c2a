/*
 * A dialog button press launches the gallery text editor on the absolute path of the current
 * folder's caption file, as returned by CaptionFiles.captionFor; which button was pressed is not
 * checked.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

public final class OpenTextEditorClickListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;

    public OpenTextEditorClickListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextFileEditorForGalleryAct.launchWithPath(this.activity.ctx, CaptionFiles.captionFor(this.activity.currentFolder).getAbsolutePath());
    }
}
