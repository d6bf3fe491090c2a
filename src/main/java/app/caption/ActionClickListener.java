package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard2.FileSelectHandler;
import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

/**
 * One click handler shared by two adapters. The kind value decides which adapter and holder types
 * the fields are cast to. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final File file;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ActionClickListener(RecyclerView.Adapter adapter, File file, int position, RecyclerView.ViewHolder holder, int k) {
        this.kind = k;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 expects a FileAdapter with a CaptionFileViewHolder. It opens the file through
            // the selection listener, then plays the click animation.
            case 0: {
                FileAdapter adapter2 = (FileAdapter) this.adapter;
                File file2 = this.file;
                FileAdapter.CaptionFileViewHolder holder2 = (FileAdapter.CaptionFileViewHolder) this.holder;
                ((GalleryActionListener) adapter2.selectionListener).openFile(file2);
                adapter2.messageHelper.animateView(holder2.mainLayout, R.anim.button_click);
                break;
            }
            // Every other kind expects a CaptionFileAdapter with a CaptionFolderHolder. It reports
            // the file to the FileSelectHandler, then animates the row.
            default: {
                CaptionFileAdapter adapter = (CaptionFileAdapter) this.adapter;
                File file = this.file;
                CaptionFileAdapter.CaptionFolderHolder holder = (CaptionFileAdapter.CaptionFolderHolder) this.holder;
                ((FileSelectHandler) adapter.listener).onFileSelected(file);
                adapter.fileLoader.animateView(holder.mainLayout, R.anim.button_click);
                break;
            }
        }
    }
}
