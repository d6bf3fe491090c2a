/*
 * Wires a folder row's caption text to the gallery's caption dialog, using the adapter's message
 * helper for visual feedback and its selection listener as the owner of the dialog.
 */
package app.caption;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

/**
 * A click on a folder's caption text animates that text, then opens the caption dialog for the
 * folder's data.
 */
public final class FolderCaptionClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.CaptionFolderViewHolder holder;
    public final GalleryItemData folder;
    public final int position;

    public FolderCaptionClickListener(FileAdapter adapter, FileAdapter.CaptionFolderViewHolder holder, GalleryItemData folder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The animation starts and the dialog opens in the same click, without waiting for the
        // animation to end; selectionListener must be a GalleryActionListener, or the cast throws
        // ClassCastException.
        adapter.messageHelper.animateView(holder.captionText, R.anim.button_click);
        ((GalleryActionListener) adapter.selectionListener).showCaptionDialog(folder);
    }
}
