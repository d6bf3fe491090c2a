package app.imagecrop;

import com.app.common.images.CaptionFiles;

import java.io.File;

import app.storage.FileSaver;

public final class FileWriteListener implements FileSaver.ResultCallback {

    public final File file;
    public final CaptionFiles.CaptionCallback callback;
    public final File targetFile;

    public FileWriteListener(File file, CaptionFiles.CaptionCallback lVar, File file2) {
        this.file = file;
        this.callback = lVar;
        this.targetFile = file2;
    }

    @Override
    public final void onResult(boolean z, String str) {
        // Saves the same file a second time and passes this save's result string on as
        // CropSaveListener's etFormat.
        File file = this.file;
        FileSaver.readText(file, new CropSaveListener(this.callback, str, file, this.targetFile));
    }

}
