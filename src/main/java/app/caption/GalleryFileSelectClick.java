/*
 * Shares one click listener between two adapter families, choosing the adapter and holder types by
 * kind; both branches pass the row's checkbox and file to that adapter's selection method.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.images.gallery.FileAdapter;

import java.io.File;
import java.util.Objects;

/**
 * Toggles selection of a file row. Kind 0 expects a FileAdapter with a GalleryFileViewHolder. Any
 * other kind expects a CaptionFileAdapter with a GalleryFileHolder. A mismatched pair throws
 * ClassCastException.
 */
public final class GalleryFileSelectClick implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final File file;
    public final int position;
    public final int kind;

    public GalleryFileSelectClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, File file, int position, int kind) {
        // kind is fixed at construction, so the adapter and holder passed here must already match
        // it.
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The casts run on each click, so a wrong pairing surfaces only when the row is
                // tapped, not when the listener is made.
                FileAdapter fileAdapter = (FileAdapter) this.adapter;
                FileAdapter.GalleryFileViewHolder fileHolder = (FileAdapter.GalleryFileViewHolder) this.holder;
                File selected = this.file;
                Objects.requireNonNull(fileAdapter);
                fileAdapter.toggleSelection(fileHolder.selectBox, selected);
                break;
            }
            default: {
                // Any kind other than 0, for example 1 or 5, lands here and calls
                // CaptionFileAdapter.updateSelection instead of toggleSelection.
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) this.adapter;
                CaptionFileAdapter.GalleryFileHolder fileHolder = (CaptionFileAdapter.GalleryFileHolder) this.holder;
                File selected = this.file;
                Objects.requireNonNull(captionAdapter);
                captionAdapter.updateSelection(fileHolder.selectBox, selected);
                break;
            }
        }
    }
}
