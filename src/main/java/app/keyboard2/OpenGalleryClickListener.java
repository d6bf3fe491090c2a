/*
 * Animates the pressed button and opens ImageGalleryAct through the device helper, without passing
 * the popup's current folder as the open-folder button does.
 */
package app.keyboard2;

import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

public final class OpenGalleryClickListener implements View.OnClickListener {
    public final FilesGalleryPopup owner;
    public OpenGalleryClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        owner.deviceHelper.animateButtonClick(view);
        owner.deviceHelper.openActivity(ImageGalleryAct.class);
    }
}
