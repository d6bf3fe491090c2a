/*
 * A long press on a gallery folder row asks the adapter's selection listener, cast to
 * GalleryActionListener, to show the file menu for this row's file, then plays a click animation
 * on the row.
 */
package app.caption;

import android.view.View;

import com.h2net.WhatsCaption.R;

import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final File file;
    public final FileAdapter.GalleryFolderViewHolder holder;
    public final int position;

    public FileLongClickListener(FileAdapter adapter, File file, int position, FileAdapter.GalleryFolderViewHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((GalleryActionListener) adapter.selectionListener).showFileMenu(file);
        adapter.messageHelper.animateView(this.holder.mainLayout, R.anim.button_click);
        // Returning true consumes the long press, so no regular click is delivered after it.
        return true;
    }
}
