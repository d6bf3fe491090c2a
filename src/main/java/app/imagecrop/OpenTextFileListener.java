/*
 * Dialog click handler that opens the given file in the gallery text editor by absolute path, then
 * finishes the caption menu's activity; the pressed button index is not consulted.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import com.app.common.images.CaptionMenuClickListener;

import java.io.File;

public final class OpenTextFileListener implements DialogInterface.OnClickListener {
    public final CaptionMenuClickListener host;
    public final File file;

    public OpenTextFileListener(CaptionMenuClickListener host, File file) {
        this.host=host;this.file=file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TextFileEditorForGalleryAct.launchWithPath(host.owner.activity.ctx,file.getAbsolutePath());
        host.owner.activity.finish();
    }

}
