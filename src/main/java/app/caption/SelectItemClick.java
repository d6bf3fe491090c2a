package app.caption;

import android.view.View;

import com.h2net.WhatsCaption.R;
import app.gallery.FolderSelectionCallback;
import app.keyboard2.FilesGalleryPopup;

import java.io.File;
import java.util.Objects;

 public final class SelectItemClick implements View.OnClickListener {
    public final FolderGalleryAdapter adapter;
    public final int position;
    public final FolderGalleryAdapter.FolderViewHolder holder;

    public SelectItemClick(FolderGalleryAdapter adapter, int position, FolderGalleryAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        FolderGalleryAdapter adapter = this.adapter;
        // The old selectedPosition is passed to notifyItemChanged before it is overwritten;
        // swapping these two lines would lose the old position.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged( adapter.selectedPosition = this.position);
        FolderGalleryAdapter.FolderClickListener clickListener = this.adapter.listener;
        SelectedFile clickedFolder = this.adapter.folders.get(this.position);
        // The adapter's listener must be a FolderSelectionCallback whose popup is a
        // FilesGalleryPopup, or these casts throw.
        FilesGalleryPopup popup = (FilesGalleryPopup) ((FolderSelectionCallback)clickListener).popup;

        Objects.requireNonNull(popup);
        // The tapped crumb's folder is opened; a null popup throws NullPointerException before that.
        popup.openFolder(clickedFolder.file);

        this.adapter.animationHelper.animateView(this.holder.card, R.anim.scale_in);
    }
}
