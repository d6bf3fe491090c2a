/*
 * Turns a long press into a menu or selection event, depending on kind. For kind 0 the adapter
 * must be a FileAdapter whose selection listener, as a GalleryActionListener, shows the file menu.
 * For other kinds a CaptionFileAdapter's FileSelectHandler gets onFileLongPressed. Either way the
 * main layout plays the button-click animation.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

import app.keyboard2.FileSelectHandler;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final File file;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter adapter, File file, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0 requires a FileAdapter and a GalleryFileViewHolder, and a mismatch throws
                // ClassCastException.
                FileAdapter fileAdapter = (FileAdapter) adapter;
                File file = this.file;
                FileAdapter.GalleryFileViewHolder holder = (FileAdapter.GalleryFileViewHolder) this.holder;

                ((GalleryActionListener) fileAdapter.selectionListener).showFileMenu(file);
                fileAdapter.messageHelper.animateView(holder.mainLayout, R.anim.button_click);

                return true;
            default:
                // Any kind other than 0 expects a CaptionFileAdapter holding a GalleryFileHolder.
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) adapter;
                File pressedFile = this.file;
                CaptionFileAdapter.GalleryFileHolder captionHolder = (CaptionFileAdapter.GalleryFileHolder) this.holder;

                ((FileSelectHandler) captionAdapter.listener).onFileLongPressed(pressedFile);
                captionAdapter.fileLoader.animateView(captionHolder.mainLayout, R.anim.button_click);

                // Each branch returns true so the press is consumed.
                return true;
        }
    }
}
