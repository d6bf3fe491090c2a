/*
 * Asks for a folder name, then creates that folder under the gallery's current folder and reopens
 * the current folder so the list shows it. A name that already exists changes nothing, and
 * cancelling the dialog does nothing.
 */
package app.caption;

import android.view.View;

import app.dialog.AppHelper;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;
import java.util.Objects;

public final class FolderCreateClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;

    public FolderCreateClickListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.utils.showInputDialog("", "folder name", "Enter folder name", new AppHelper.InputCallback() {
            @Override
            public final void onSubmit(String name) {
                Objects.requireNonNull(activity.utils);
                // The name is joined to the path as typed. A name such as "a/b" makes nested
                // folders, which mkdirs creates in one call. An empty name yields the current
                // folder's own path, which exists, so nothing is created.
                File folder = new File(activity.currentFolder.getAbsolutePath() + "/" + name);

                if (folder.exists()) {
                    Objects.requireNonNull(activity.utils);
                } else {
                    folder.mkdirs();
                    Objects.requireNonNull(activity.utils);
                    activity.openFolder(activity.currentFolder);
                }

            }

            @Override
            public final void onCancel() {
            }
        });
    }
}
