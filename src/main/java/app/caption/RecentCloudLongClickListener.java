/*
 * Long-press listener for a cloud entry in the recents list. It passes the recent and its note,
 * with null as the third argument, to the adapter's current onItemLongClick.
 */
package app.caption;

import android.view.View;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.Recent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RecentCloudLongClickListener implements View.OnLongClickListener {
    /**
     * Read when the long press happens, not when the row is bound.
     */
    public final AtomicBoolean hasImage;
    public final Recent recent;
    public final NoteNk note;
    public final int position;
    public final RecentsAdapter adapter;

    public RecentCloudLongClickListener(RecentsAdapter adapter, Recent recent, NoteNk note, AtomicBoolean hasImage, int position) {
        this.adapter = adapter;
        this.recent = recent;
        this.note = note;
        this.hasImage = hasImage;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentsAdapter.RecentActions recentActions = adapter.actions;
        if (hasImage.get()) {
            recentActions.onItemLongClick(recent, note, null);
        } else {
            recentActions.onItemLongClick(recent, note, null);
        }
        // Returning true consumes the long press, so the view does not also fire its regular
        // click.
        return true;
    }
}
