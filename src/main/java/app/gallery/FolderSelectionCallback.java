/*
 * Folder click listener that keeps a reference to the FilesGalleryPopup it was built for.
 */
package app.gallery;

import app.caption.FolderGalleryAdapter;
import app.keyboard2.FilesGalleryPopup;

/**
 * Breadcrumb listener of the files gallery popup.
 */
public final class FolderSelectionCallback implements FolderGalleryAdapter.FolderClickListener {
    public final FilesGalleryPopup popup;

    public FolderSelectionCallback(FilesGalleryPopup popup) {
        this.popup = popup;
    }
}
