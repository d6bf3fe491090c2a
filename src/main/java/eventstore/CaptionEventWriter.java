package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import actions.CopyGalleryImageTask;
import app.storage.FileSaver;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ShareUtils;
import app.dialog.DeviceHelper;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.GalleryOpenTask;
import app.keyboard2.PasteTextTask;

import java.io.File;

/**
 * Serves two interfaces. When the caption text is read, owner is a DeviceHelper and file the
 * file to share; when the caption file is looked up, owner is a FileSelectHandler and file the
 * image.
 */
public final class CaptionEventWriter implements CaptionFiles.FileCallback, FileSaver.ResultCallback {
    public final Object owner;
    public final Object file;

    public CaptionEventWriter(Object owner, Object file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onResult(final boolean hasCaption, String message) {
        // An empty message skips the clipboard and the toast, but the file is still shared.
        if (!message.isEmpty()) {
            ((DeviceHelper) owner).copyToClipboard(message);
            ((DeviceHelper) owner).showToast("Caption Copied \u2714", 2);
        }
        ShareUtils.shareFile((DeviceHelper) owner, (File) file, message);
    }

    @Override
    public final void onResult(boolean hasCaption, boolean hasFolderCaption, String caption, File captionFile) {

        final var panel = ((FileSelectHandler) owner).panel;
        String captionButton = null;

        // captionButton stays null when there is no caption, and it is passed to showAlert as a
        // null label.
        if (hasCaption) {
            captionButton = "Copy Caption to Clipboard";
        }

        panel.dialogs.showAlert(
                "Image Options : " + ((File) file).getName(),
                "You can do some more with this Image",
                "Locate Containing Folder", new GalleryOpenTask((FileSelectHandler) owner, (File) file, 1),
                "Copy Image to Clipboard", new CopyGalleryImageTask((FileSelectHandler) owner, (File) file, 4),

                captionButton, new PasteTextTask((FileSelectHandler) owner, caption));
    }
}
