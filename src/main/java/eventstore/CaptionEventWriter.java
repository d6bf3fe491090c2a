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
 * This one class serves four interfaces, and owner and file are cast differently in each method.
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
        final Object object = this.owner; // DeviceHelper
        final Object file = this.file;     // File

        // An empty message skips the clipboard and the toast, but the file is still shared.
        if (!message.isEmpty()) {
            ((DeviceHelper) object).copyToClipboard(message);
            ((DeviceHelper) object).showToast("Caption Copied \u2714", 2);
        }
        ShareUtils.shareFile((DeviceHelper) object, (File) file, message);
    }

    @Override
    public final void onResult(boolean hasCaption, boolean hasFolderCaption, String string, File file) {

        final Object object_file = this.file; // File
        final Object object_context = this.owner; // FileSelectHandler
        final var panel = ((FileSelectHandler) object_context).panel;
        var caption = string;
        String captionButton = null;

        // captionButton stays null when there is no caption, and it is passed to showOptions as a
        // null label.
        if (hasCaption) {
            captionButton = "Copy Caption to Clipboard";
        }

        panel.dialogs.showAlert(
                "Image Options : " + ((File) object_file).getName(),
                "You can do some more with this Image",
                "Locate Containing Folder", new GalleryOpenTask((FileSelectHandler) object_context, (File) object_file, 1),
                "Copy Image to Clipboard", new CopyGalleryImageTask((FileSelectHandler) object_context, (File) object_file, 4),

                captionButton, new PasteTextTask((FileSelectHandler) object_context, caption));
    }
}
