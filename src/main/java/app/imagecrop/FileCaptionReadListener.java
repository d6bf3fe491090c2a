/*
 * Last step of a two-read caption lookup. It receives the second read's result and passes both
 * texts to the CaptionCallback.
 */
package app.imagecrop;

import com.app.common.images.CaptionFiles;

import java.io.File;

import app.storage.FileSaver;

/**
 * Second read of a file that has both captions, built by FolderCaptionReadListener once the folder
 * caption has been read: it takes the file's own caption and hands both texts on.
 */
public final class FileCaptionReadListener implements FileSaver.ResultCallback {

    public final CaptionFiles.CaptionCallback callback;
    /**
     * Text from the first read, passed through unchanged whether or not that read succeeded.
     */
    public final String folderCaption;
    public final File fileCaptionFile;
    public final File folderCaptionFile;

    public FileCaptionReadListener(CaptionFiles.CaptionCallback callback, String folderCaption, File fileCaptionFile, File folderCaptionFile) {
        this.callback = callback;
        this.folderCaption = folderCaption;
        this.fileCaptionFile = fileCaptionFile;
        this.folderCaptionFile = folderCaptionFile;
    }

    /**
     * The second argument is true on every call, whatever either read returned.
     */
    @Override
    public final void onResult(boolean success, String fileCaption) {
        // The file's own caption counts only when its read succeeded; folderCaption holds the first
        // read's text, fileCaption the second's.
        this.callback.onResult(success, true, fileCaption, this.folderCaption);
    }

}
