package app.caption;

import android.view.View;

import com.obbeFen.common.launcher.Recent;

import java.io.File;

/**
 * A long press on a recent local file calls onItemLongClick with a null note and this file.
 */
public final class RecentFileLongClickListener implements View.OnLongClickListener {
    public final RecentsAdapter adapter;
    public final Recent recent;
    public final File file;
    public final int position;

    public RecentFileLongClickListener(RecentsAdapter adapter, Recent recent, File file, int position) {
        this.adapter = adapter;
        this.recent = recent;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.actions.onItemLongClick(this.recent, null, this.file);
        // Consumes the long press, so no click fires after it.
        return true;
    }
}
