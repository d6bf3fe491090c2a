/*
 * Callback that builds clipboard text for an image file. The caller passes an AtomicReference that
 * may already hold a default; onResult overwrites it with the file's caption or the folder's, each
 * behind the same "%Cap:&" prefix, then puts the image and that text on the clipboard.
 */
package handlers;

import android.content.Context;

import com.app.common.images.CaptionFiles;

import app.ui2.ClipboardHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets the caption of an image for the clipboard: the file's own caption, else its folder's. The
 * clip is set once the caption has been read.
 */
public final class ClipCaptionCallback implements CaptionFiles.CaptionCallback {
    public final AtomicReference<String> caption;
    public final Context context;
    public final File file;

    public ClipCaptionCallback(AtomicReference<String> caption, Context context, File file) {
        this.caption = caption;
        this.context = context;
        this.file = file;
    }

    @Override
    public final void onResult(boolean hasOwnCaption, boolean hasFolderCaption, String ownCaption, String folderCaption) {
        // The file's own caption wins.
        if (hasOwnCaption) {
            // The prefix marker goes in front of whichever caption is chosen.
            this.caption.set("%Cap:&" + ownCaption);
        } else if (hasFolderCaption) {
            this.caption.set("%Cap:&" + folderCaption);
        }
        // Runs in every case; with neither caption the reference keeps whatever the caller put in
        // it.
        ClipboardHelper.putImageClip(context, file, this.caption);
    }
}
