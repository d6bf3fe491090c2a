/*
 * Same forwarding for folder rows: a long press calls performLongClick on the holder's mainLayout,
 * then returns true to consume it.
 */
package app.caption;

import android.view.View;

public final class CaptionFolderLongClick implements View.OnLongClickListener{
    public final CaptionFileAdapter.CaptionFolderHolder holder;
    public CaptionFolderLongClick(CaptionFileAdapter.CaptionFolderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.mainLayout.performLongClick();
        return true;
    }
}
