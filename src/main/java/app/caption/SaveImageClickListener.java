/*
 * Saves the held bitmap through the activity's saveBitmap. On success it hides the settings view,
 * shows the gallery, clears the shared URI and reopens the current folder. Otherwise it shows an
 * alert.
 */
package app.caption;

import android.graphics.Bitmap;
import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

public final class SaveImageClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final Bitmap bitmap;

    public SaveImageClickListener(ImageGalleryAct activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.saveBitmap(this.bitmap)) {
            // The views are switched before the folder is reopened, so the refreshed listing is
            // what shows after the save.
            this.activity.dpSettingsView.setVisibility(View.GONE);
            this.activity.galleryContentView.setVisibility(View.VISIBLE);
            this.activity.utils.showToast("Success, Image Saved ", 1);
            this.activity.sharedUri = null;
            this.activity.openFolder(this.activity.currentFolder);
            this.activity.setSaveHereVisible(false);
            return;
        }
        this.activity.utils.showAlert("Could not save as file !");
    }
}
