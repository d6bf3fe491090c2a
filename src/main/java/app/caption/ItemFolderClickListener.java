package app.caption;

import android.view.View;

import com.app.common.images.gallery.FileAdapter;

import java.io.File;
import java.util.Objects;

/**
 * A click toggles selection of this folder's file through the row checkbox. The stored position is
 * not read here.
 */
public final class ItemFolderClickListener implements View.OnClickListener {
    public final FileAdapter gallery;
    public final FileAdapter.GalleryFolderViewHolder item;
    public final File file;
    public final int position;

    public ItemFolderClickListener(FileAdapter gallery, FileAdapter.GalleryFolderViewHolder item, File file, int position) {
        this.gallery = gallery;
        this.item = item;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter gallery = this.gallery;
        Objects.requireNonNull(gallery);

        gallery.toggleSelection(this.item.selectBox, this.file);
    }
}
