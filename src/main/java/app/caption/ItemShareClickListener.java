package app.caption;

import android.view.View;

import com.app.common.images.gallery.FileAdapter;

import java.io.File;
import java.util.Objects;

/**
 * A click toggles selection of this file through the row checkbox. The stored position is not read
 * here.
 */
public final class ItemShareClickListener implements View.OnClickListener {
    public final FileAdapter gallery;
    public final FileAdapter.CaptionFileViewHolder item;
    public final File file;
    public final int position;

    public ItemShareClickListener(FileAdapter gallery, FileAdapter.CaptionFileViewHolder item, File file, int position) {
        this.gallery = gallery;
        this.item = item;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        FileAdapter gallery = this.gallery;
        Objects.requireNonNull(gallery);

        gallery.toggleSelection(this.item.selectBox, this.file);
    }
}
