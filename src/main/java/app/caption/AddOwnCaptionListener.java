/*
 * On a dialog click, creates the caption file that captionFileOf derives from the given file and
 * sends the outcome to a CaptionTaskHandler tagged with kind 5.
 */
package app.caption;

import android.content.DialogInterface;

import java.io.File;

import app.async.CaptionTaskHandler;
import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.GalleryActionListener;

public final class AddOwnCaptionListener implements DialogInterface.OnClickListener {
    public final GalleryActionListener gallery;
    public final File file;

    public AddOwnCaptionListener(GalleryActionListener gallery, File file) {
        this.gallery = gallery;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike AddFolderCaptionListener, createFile runs without first checking whether the caption
        // file exists. which is ignored.
        File captionFile = CaptionFiles.captionFileOf(file);
        // Uses captionFileOf, the same lookup as AddFileCaptionClick, not the captionFor lookup
        // used by the folder listeners.
        CaptionFiles.createFile(
                captionFile,
                new CaptionTaskHandler(this, captionFile, 5)
        );
    }
}
