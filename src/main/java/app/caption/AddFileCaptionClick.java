/*
 * Dialog click handler that creates the caption file derived from a given file and hands the
 * outcome to a CaptionCallback.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.GalleryActionListener;
import app.callbacks.CaptionCallback;

import java.io.File;

public final class AddFileCaptionClick implements DialogInterface.OnClickListener{
    public final GalleryActionListener folderListener;
    public final File file;

    public AddFileCaptionClick(GalleryActionListener folderListener, File file) {
        this.folderListener = folderListener;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every dialog button creates the caption file for this file; which is not consulted.
        File caption = CaptionFiles.captionFileOf(this.file);
        // No existence check is made here, unlike AddFolderCaptionListener; CaptionCallback
        // receives this listener, the caption file and kind 4.
        CaptionFiles.createFile(caption, new CaptionCallback(this, caption, 4));
    }
}
