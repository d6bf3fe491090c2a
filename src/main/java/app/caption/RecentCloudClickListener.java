/*
 * Listener for a tap on a cloud entry in the recents list. It reads the adapter's current actions
 * and calls onCloudItemClick with the stored recent and note.
 */
package app.caption;

import android.view.View;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.Recent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A tap on a recent cloud item hands the recent item and its note to onCloudItemClick.
 */
public final class RecentCloudClickListener implements View.OnClickListener {
    /**
     * The same AtomicBoolean instance passed in by the caller, so any later set calls on it are
     * visible here.
     */
    public final AtomicBoolean hasImage;
    public final Recent recent;
    public final NoteNk note;
    public final int position;
    public final RecentsAdapter adapter;

    public RecentCloudClickListener(RecentsAdapter adapter, Recent recent, NoteNk note, AtomicBoolean hasImage, int position) {
        this.adapter = adapter;
        this.recent = recent;
        this.note = note;
        this.hasImage = hasImage;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // actions is read on each click, so replacing it on the adapter affects rows that are
        // already bound.
        RecentsAdapter.RecentActions recentActions = adapter.actions;
        // The flag is shared by reference, so its value is read when the row is tapped, not when
        // it is bound.
        if (hasImage.get()) {
            recentActions.onCloudItemClick(recent, note);
        } else {
            recentActions.onCloudItemClick(recent, note);
        }
    }
}
