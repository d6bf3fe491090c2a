/*
 * Animates the pressed button and launches ImageGalleryAct on the popup's current folder, so the
 * full gallery opens where the user is browsing.
 */
package app.keyboard2;

import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

public final class OpenFolderClickListener implements View.OnClickListener {
    public final FilesGalleryPopup owner;

    public OpenFolderClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        owner.deviceHelper.animateButtonClick(view);
        ImageGalleryAct.launch(owner.context, owner.currentFolder);
    }
}
