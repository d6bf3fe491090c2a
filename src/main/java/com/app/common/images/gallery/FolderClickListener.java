/*
 * Handles a tap on a folder row: it moves the highlight from the previously selected row to this
 * one, opens the tapped folder in the activity and animates the row's card.
 */
package com.app.common.images.gallery;

import android.view.View;

import com.h2net.WhatsCaption.R;

import app.caption.CaptionFileOpenCallback;
import app.caption.SelectedFile;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;
    public final FolderAdapter.FolderViewHolder holder;

    public FolderClickListener(FolderAdapter adapter, int position, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Refresh the previously selected row, then the newly selected one
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        // For example, with row 2 selected, tapping row 5 rebinds row 2 in the normal colour and
        // row 5 highlighted; tapping the already selected row notifies that row twice.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition = this.position);
        SelectedFile selected = this.adapter.items.get(this.position);
        // Assumes the adapter's listener is a CaptionFileOpenCallback; any other FolderListener throws
        // ClassCastException here.
        ImageGalleryAct activity = ((CaptionFileOpenCallback) this.adapter.listener).activity;
        activity.openFolder(selected.file);
        this.adapter.popupHelper.animateView(this.holder.card, R.anim.scale_in);
    }
}
