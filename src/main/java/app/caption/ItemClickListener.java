/*
 * One click listener covers three row actions, chosen by kind. Kind 0 opens a file through the
 * FileAdapter's selection listener. Kind 1 shows the caption dialog for a row's lookup result. Any
 * other kind passes the file to a CaptionFileAdapter's listener. Each case plays a click animation
 * on a view of the row.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;

import app.keyboard2.FileSelectHandler;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * The file and holder fields are untyped because their meaning depends on kind; for kind 1
     * they hold the view holder and the GalleryItemData instead.
     */
    public final Object file;
    public final Object holder;
    public final int kind;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FileAdapter fileAdapter = (FileAdapter) this.adapter;
                File file = (File) this.file;
                FileAdapter.CaptionFolderViewHolder captionFolderViewHolder = (FileAdapter.CaptionFolderViewHolder) this.holder;
                ((GalleryActionListener) fileAdapter.selectionListener).openFile(file);
                fileAdapter.messageHelper.animateView(captionFolderViewHolder.mainLayout, R.anim.button_click);
                return;
            }
            case 1: {
                FileAdapter fileAdapter = (FileAdapter) this.adapter;
                // For kind 1, the file field carries the view holder and the holder field carries
                // the lookup data, as the second constructor stores them.
                FileAdapter.CaptionFileViewHolder captionFileViewHolder = (FileAdapter.CaptionFileViewHolder) this.file;
                GalleryItemData galleryItemData = (GalleryItemData) this.holder;
                // Here the animation starts before the dialog request, while the other two cases
                // animate after acting.
                fileAdapter.messageHelper.animateView(captionFileViewHolder.captionText, R.anim.button_click);
                ((GalleryActionListener) fileAdapter.selectionListener).showCaptionDialog(galleryItemData);
                return;
            }
            default: {
                CaptionFileAdapter captionFileAdapter = (CaptionFileAdapter) this.adapter;
                File file = (File) this.file;
                CaptionFileAdapter.CaptionFileHolder captionFileHolder = (CaptionFileAdapter.CaptionFileHolder) this.holder;
                ((FileSelectHandler) captionFileAdapter.listener).onFileSelected(file);
                captionFileAdapter.fileLoader.animateView(captionFileHolder.mainLayout, R.anim.button_click);
                return;
            }
        }
    }

    /**
     * For kind 0 or any value above 1, the holder must match that branch's adapter; kind 1 is set
     * up by the other constructor.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, File file, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    public ItemClickListener(FileAdapter fileAdapter, FileAdapter.CaptionFileViewHolder captionFileViewHolder, GalleryItemData galleryItemData, int position) {
        this.kind = 1;
        this.adapter = fileAdapter;
        this.file = captionFileViewHolder;
        this.holder = galleryItemData;
        this.position = position;
    }
}
