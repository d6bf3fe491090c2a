/*
 * Creates a caption file for the folder that holds a given file, on any dialog click, and reports
 * the creation to a CaptionEditDispatcher with kind 3.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.GalleryActionListener;
import app.async.CaptionEditDispatcher;

import java.io.File;

public final class AddParentFolderCaptionClick implements DialogInterface.OnClickListener{
    public final GalleryActionListener folderListener;
    public final File file;

    public AddParentFolderCaptionClick(GalleryActionListener folderListener, File file) {
        this.folderListener = folderListener;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The caption file belongs to the file's folder, so a file without a parent gets none.
        File parent = file.getParentFile();
        // getParentFile returns null for a path with no parent part, such as a bare name like
        // "a.jpg".
        if (parent == null) return;
        // captionFor is given the parent folder, the same lookup that AddFolderCaptionListener
        // applies to a row's file.
        File captionFile = CaptionFiles.captionFor(parent);
        // An existing caption file is left as it is; only a missing one is created.
        if (!captionFile.exists())
            CaptionFiles.createFile(captionFile, new CaptionEditDispatcher(this, captionFile, 3));
    }
}
