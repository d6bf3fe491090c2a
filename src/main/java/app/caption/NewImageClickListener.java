/*
 * Click listener that sends every tap on its view to ImageGalleryAct.showImageSourceDialog.
 */
package app.caption;

import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

/**
 * Each click opens the activity's image source dialog.
 */
public final class NewImageClickListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime, so the activity stays referenced as long as the view keeps
     * this listener.
     */
    public final ImageGalleryAct activity;

    public NewImageClickListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       activity.showImageSourceDialog();
    }
}
