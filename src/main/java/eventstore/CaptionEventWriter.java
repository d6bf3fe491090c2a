package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import actions.FileAction;
import callbacks.RowChecker;
import captions.CaptionLoader;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ShareUtils;
import core.ImpressionStore;
import app.dialog.DeviceHelper;
import functions.Action;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.GalleryOpenTask;
import proto.ImpressionList;
import reactive.Deferred;
import runnables.TaskRunnable;
import transport.TransportTarget;

import java.io.File;

/**
 * This one class serves four interfaces, and owner and file are cast differently in each method.
 */
public final class CaptionEventWriter implements EventStore.DatabaseFunction, Action, CaptionFiles.FileCallback, CaptionLoader.LoadCallback {
    public final Object owner;
    public final Object file;

    public CaptionEventWriter(Object owner, Object file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final Object apply(Object jobIdObj) {
        EventStore store = (EventStore) this.owner;
        TransportTarget transportContext = (TransportTarget) this.file;
        SQLiteDatabase db = (SQLiteDatabase) jobIdObj;
        Long contextId = store.findContextId(db, transportContext);
        // If no context row exists, no events can reference it, so the events query is skipped.
        if (contextId == null) return Boolean.FALSE;

        // query for any rows
        Cursor c = store.getDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                new String[]{contextId.toString()}
        );
        // The RowChecker result is returned unchanged as the answer.
        Object object = EventStore.withCursor(c, RowChecker.INSTANCE);
        return object;
    }

    @Override
    public final void onCaptionCopied(final boolean hasCaption, String message) {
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

        panel.dialogs.showOptions(
                "Image Options : " + ((File) object_file).getName(),
                "You can do some more with this Image",
                "Locate Containing Folder", new GalleryOpenTask((FileSelectHandler) object_context, (File) object_file, 1),
                "Copy Image to Clipboard", new FileAction((FileSelectHandler) object_context, (File) object_file, 4),
                captionButton, new TaskRunnable((FileSelectHandler) object_context, caption, 6));
    }

    @Override
    public void run() {
        ((ImpressionStore) this.owner).cachedImpressions = Deferred.of((ImpressionList) this.file);
    }
}
