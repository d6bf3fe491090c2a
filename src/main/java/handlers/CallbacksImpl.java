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
public final class CallbacksImpl implements CaptionFiles.CaptionCallback {
    public final AtomicReference<String> caption;
    public final Context context;
    public final File file;

    public CallbacksImpl(AtomicReference<String> caption, Context context, File file) {
        this.caption = caption;
        this.context = context;
        this.file = file;
    }

    @Override
    public final void onResult(boolean blockAll, boolean isFromFolder, String message, String caption) {
        // blockAll: the file has its own caption, which is message; isFromFolder: the folder has
        // one, which is caption. The file's own caption wins.
        if (blockAll) {
            this.caption.set("%Cap:&" + message);
        } else if (isFromFolder) {
            this.caption.set("%Cap:&" + caption);
        }
        ClipboardHelper.putImageClip(context, file, this.caption);
    }
}
