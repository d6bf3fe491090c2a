/*
 * Animates the button and reloads the popup's current folder through openFolder, which re-reads,
 * re-sorts and redisplays its files and breadcrumbs.
 */
package app.keyboard2;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final FilesGalleryPopup owner;
    public RefreshClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        owner.deviceHelper.animateButtonClick(view);
        owner.openFolder(owner.currentFolder);
    }
}
