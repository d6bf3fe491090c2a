package app.caption;

import android.view.View;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.Recent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RecentCloudLongClickListener implements View.OnLongClickListener {
    public final AtomicBoolean running;
    public final Recent recent;
    public final NoteNk note;
    public final int position;
    public final RecentsAdapter adapter;

    public RecentCloudLongClickListener(RecentsAdapter recentsAdapter, Recent recent, NoteNk noteNk, AtomicBoolean atomicBoolean, int i) {
        this.adapter = recentsAdapter;
        this.recent = recent;
        this.note = noteNk;
        this.running = atomicBoolean;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentsAdapter recentsAdapter = this.adapter;
        Recent recent = this.recent;
        NoteNk noteNk = this.note;
        AtomicBoolean atomicBoolean = this.running;
        RecentsAdapter.RecentActions recentActions = recentsAdapter.actions;
        if (atomicBoolean.get()) {
            recentActions.onItemLongClick(recent, noteNk, null);
        } else {
            recentActions.onItemLongClick(recent, noteNk, null);
        }
        return true;
    }
}
