/*
 * First step of a two-read caption lookup. When the first read finishes, it starts reading file
 * and chains a FileCaptionReadListener to deliver both results.
 */
package app.imagecrop;

import com.app.common.images.CaptionFiles;

import java.io.File;

import app.storage.FileSaver;

public final class FolderCaptionReadListener implements FileSaver.ResultCallback {

    public final File file;
    public final CaptionFiles.CaptionCallback callback;
    public final File folderCaptionFile;

    public FolderCaptionReadListener(File file, CaptionFiles.CaptionCallback callback, File folderCaptionFile) {
        this.file = file;
        this.callback = callback;
        this.folderCaptionFile = folderCaptionFile;
    }

    @Override
    public final void onResult(boolean success, String folderCaption) {
        // Reads the file's own caption next and passes this read's text on as
        // FileCaptionReadListener's folderCaption.
        File file = this.file;
        // This read's success flag is not checked, so the second read starts on either outcome.
        FileSaver.readText(file, new FileCaptionReadListener(this.callback, folderCaption, file, this.folderCaptionFile));
    }

}
