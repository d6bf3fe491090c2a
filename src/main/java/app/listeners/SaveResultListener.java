/*
 * ImageFileUtils result callback bound to a NameInputCallback. On success it shows a Saved toast
 * and reopens the activity's current folder so the new file is listed; on failure it shows msg in
 * an alert.
 */
package app.listeners;

import com.app.common.images.ImageFileUtils;

import app.caption.NameInputCallback;

/**
 * Result of writing a new text file from NameInputCallback (kind 4): on success the current
 * folder is reloaded, otherwise the message is shown.
 */
public final class SaveResultListener implements ImageFileUtils.ResultCallback {
    public final Object owner;
    public final int kind;

    public SaveResultListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success, String msg) {
        // owner must be a NameInputCallback; a wrong type fails here when the result arrives, not
        // at construction.
        NameInputCallback callback = (NameInputCallback) owner;
        if (success) {
            callback.activity.utils.showToast("Saved", 1);
            callback.activity.openFolder(callback.activity.currentFolder);
        } else {
            callback.activity.utils.showAlert(msg);
        }
    }
}
