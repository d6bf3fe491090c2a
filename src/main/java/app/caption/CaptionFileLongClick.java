/*
 * Forwards a long press on a caption file row's caption text to the row's main layout, then
 * returns true to consume the event.
 */
package app.caption;

import android.view.View;

public final class CaptionFileLongClick implements View.OnLongClickListener {
    public final CaptionFileAdapter.CaptionFileHolder holder;

    public CaptionFileLongClick(CaptionFileAdapter.CaptionFileHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.mainLayout.performLongClick();
        return true;
    }
}
