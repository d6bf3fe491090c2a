/*
 * Passes a long press on a caption file row's caption text to the row's main layout, and consumes
 * the event by returning true.
 */
package com.app.common.images.gallery;

import android.view.View;

public final class GalleryLongClickListener implements View.OnLongClickListener {
    public final FileAdapter.CaptionFileViewHolder holder;

    public GalleryLongClickListener(FileAdapter.CaptionFileViewHolder captionFileViewHolder) {
        this.holder = captionFileViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.mainLayout.performLongClick();
        return true;
    }
}
