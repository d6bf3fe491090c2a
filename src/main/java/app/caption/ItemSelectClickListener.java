package app.caption;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

/**
 * A click on a folder's caption text animates that text, then opens the caption dialog for the
 * folder's data.
 */
public final class ItemSelectClickListener implements View.OnClickListener {
    public final FileAdapter gallery;
    public final FileAdapter.CaptionFolderViewHolder item;
    public final GalleryItemData folder;
    public final int position;

    public ItemSelectClickListener(FileAdapter gallery, FileAdapter.CaptionFolderViewHolder item, GalleryItemData folder, int position) {
        this.gallery = gallery;
        this.item = item;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        FileAdapter gallery = this.gallery;
        FileAdapter.CaptionFolderViewHolder item = this.item;
        GalleryItemData folder = this.folder;
        gallery.messageHelper.animateView(item.captionText, R.anim.button_click);
        ((GalleryActionListener) gallery.selectionListener).showCaptionDialog(folder);
    }
}
