/*
 * When a name is submitted, creates an empty text file named after it plus .txt in the gallery's
 * current folder and reports through SaveResultListener with code 4; cancelling shows an alert
 * with empty text.
 */
package app.caption;

import app.dialog.AppHelper;
import app.listeners.SaveResultListener;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

public final class NameInputCallback implements AppHelper.InputCallback {
    public final ImageGalleryAct activity;

    public NameInputCallback(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String name) {
        ImageFileUtils.writeTextFile(this.activity.currentFolder, name + ".txt", "", new SaveResultListener(this, 4));
    }

    @Override
    public void onCancel() {
        this.activity.utils.showAlert("");
    }
}
