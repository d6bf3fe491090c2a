/*
 * Click listener bound to a caption file row; it forwards the row's checkbox and file to the
 * adapter's toggleSelection.
 */
package app.caption;

import android.view.View;

import com.app.common.images.gallery.FileAdapter;

import java.io.File;
import java.util.Objects;

/**
 * A click toggles selection of this file through the row checkbox. The stored position is not read
 * here.
 */
public final class CaptionFileSelectClick implements View.OnClickListener {
    public final FileAdapter adapter;
    public final FileAdapter.CaptionFileViewHolder holder;
    public final File file;
    public final int position;

    public CaptionFileSelectClick(FileAdapter adapter, FileAdapter.CaptionFileViewHolder holder, File file, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter adapter = this.adapter;
        // Throws NullPointerException at click time if the listener was built with a null adapter.
        Objects.requireNonNull(adapter);

        // holder.selectBox is read on each click, so the call gets the checkbox the holder has at
        // that moment.
        adapter.toggleSelection(this.holder.selectBox, this.file);
    }
}
