/*
 * On a dialog click, creates the caption file for a gallery item's source if it is missing, and
 * routes the result to a FileTaskCallback with kind 4.
 */
package app.caption;

import android.content.DialogInterface;

import java.io.File;

import app.core.FileTaskCallback;
import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.GalleryActionListener;

public final class AddFolderCaptionListener implements DialogInterface.OnClickListener {
    public final GalleryActionListener gallery;
    public final GalleryItemData item;

    public AddFolderCaptionListener(GalleryActionListener gallery, GalleryItemData item) {
        this.gallery = gallery;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The caption file is created only if it does not exist yet. An existing one is left as
        // is, and which is ignored.
        File captionFile = CaptionFiles.captionFor(item.source);

        // captionFor is given item.source, which GalleryItemData sets to the row's own file, so
        // the caption is keyed on that file.
        if (!captionFile.exists()) {
            CaptionFiles.createFile(
                    captionFile,
                    new FileTaskCallback(this, captionFile, 4)
            );
        }
    }
}
