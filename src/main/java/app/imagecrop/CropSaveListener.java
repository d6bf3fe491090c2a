package app.imagecrop;

import com.app.common.images.CaptionFiles;

import java.io.File;

import app.storage.FileSaver;

/**
 * Second stage of a two-step save, built by FileWriteListener once the first save of the file has
 * finished.
 */
public final class CropSaveListener implements FileSaver.ResultCallback {

    public final CaptionFiles.CaptionCallback callback;
    public final String etFormat;
    public final File tilMessage;
    public final File tFontSize;

    public CropSaveListener(CaptionFiles.CaptionCallback lVar, String str, File file, File file2) {
        this.callback = lVar;
        this.etFormat = str;
        this.tilMessage = file;
        this.tFontSize = file2;
    }

    @Override
    public final void onResult(boolean z, String str) {
        // The file's own caption counts only when its read succeeded; etFormat holds the first
        // save's string, str the second's.
        this.callback.onResult(z, true, str, this.etFormat);
    }

}
