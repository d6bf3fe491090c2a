package app.caption;

import android.content.DialogInterface;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.GalleryActionListener;
import app.async.CaptionEditDispatcher;

import java.io.File;

public final class AddParentFolderCaptionClick implements DialogInterface.OnClickListener{
    public final GalleryActionListener folderListener;
    public final File folder;

    public AddParentFolderCaptionClick(GalleryActionListener folderListener, File folder) {
        this.folderListener = folderListener;
        this.folder = folder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The caption file belongs to the folder's parent, so a folder without a parent gets none.
        File galleryDir = folder.getParentFile();
        if (galleryDir == null) return;
        File caption = CaptionFiles.captionFor(galleryDir);
        // An existing caption file is left as it is; only a missing one is created.
        if (!caption.exists())
            CaptionFiles.createFile(caption, new CaptionEditDispatcher(this, caption, 3));
    }
}
