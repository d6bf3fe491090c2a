package app.caption;

import android.view.View;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.Recent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A tap on a recent cloud item hands the recent item and its note to onCloudItemClick.
 */
public final class RecentCloudClickListener implements View.OnClickListener {
    public final AtomicBoolean running;
    public final Recent recent;
    public final NoteNk note;
    public final int position;
    public final RecentsAdapter adapter;

    public RecentCloudClickListener(RecentsAdapter recentsAdapter, Recent recent, NoteNk noteNk, AtomicBoolean atomicBoolean, int i) {
        this.adapter = recentsAdapter;
        this.recent = recent;
        this.note = noteNk;
        this.running = atomicBoolean;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RecentsAdapter recentsAdapter = this.adapter;
        Recent recent = this.recent;
        NoteNk noteNk = this.note;
        AtomicBoolean atomicBoolean = this.running;
        RecentsAdapter.RecentActions recentActions = recentsAdapter.actions;
        // The flag is shared by reference, so its value is read when the row is tapped, not when
        // it is bound.
        if (atomicBoolean.get()) {
            recentActions.onCloudItemClick(recent, noteNk);
        } else {
            recentActions.onCloudItemClick(recent, noteNk);
        }
    }
}
