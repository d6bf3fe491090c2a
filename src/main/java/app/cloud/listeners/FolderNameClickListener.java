/*
 * Click listener that forwards a tap to the row holder's mainLayout.
 */
package app.cloud.listeners;

import android.view.View;

import app.caption.CaptionFileAdapter;

/**
 * A tap on a folder row's name acts as a tap on the whole row.
 */
public final class FolderNameClickListener implements View.OnClickListener {
    public final int kind;
    public final CaptionFileAdapter.GalleryFolderHolder holder;

    public FolderNameClickListener(CaptionFileAdapter.GalleryFolderHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // performClick runs whatever listener mainLayout has, so any change to row-tap behaviour
        // also changes name taps.
        holder.mainLayout.performClick();
    }
}
