/*
 * Result callback whose owner is always cast to AddFolderCaptionListener, so any other owner
 * throws ClassCastException. The gallery activity is reached through that listener.
 */
package app.core;

import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;

import app.caption.AddFolderCaptionListener;

/**
 * Result of creating a caption file from AddFolderCaptionListener (kind 4): on success the caption
 * file opens in the editor and the gallery finishes; otherwise the message is shown.
 */
public final class FileTaskCallback implements ImageFileUtils.ResultCallback {
    public final Object owner;
    public final File captionFile;
    public final int kind;

    public FileTaskCallback(Object owner, File captionFile, int kind) {
        this.owner = owner;
        this.captionFile = captionFile;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success, String msg) {
        AddFolderCaptionListener listener = (AddFolderCaptionListener) owner;
        if (success) {
            // The editor is launched from the gallery's context before the gallery finishes.
            TextFileEditorForGalleryAct.launchWithPath(listener.gallery.activity.ctx, captionFile.getAbsolutePath());
            listener.gallery.activity.utils.showToast("Edit Caption File", 1);
            listener.gallery.activity.finish();
        } else {
            // On failure the gallery stays open and msg is shown as an alert.
            listener.gallery.activity.utils.showAlert(msg);
        }
    }
}
