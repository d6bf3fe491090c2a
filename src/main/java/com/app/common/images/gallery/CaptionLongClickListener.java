/*
 * Makes a long press on a caption folder row's caption text act as a long press on the whole row,
 * and reports the event as handled.
 */
package com.app.common.images.gallery;

import android.view.View;

public final class CaptionLongClickListener implements View.OnLongClickListener {
    public final FileAdapter.CaptionFolderViewHolder holder;

    public CaptionLongClickListener(FileAdapter.CaptionFolderViewHolder captionFolderViewHolder) {
        this.holder = captionFolderViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.mainLayout.performLongClick();
        return true;
    }
}
