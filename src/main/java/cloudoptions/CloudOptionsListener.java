/*
 * Dialog item listener for a recent cloud note. which picks the action, and everything is reached
 * through the owner's fragment. Values outside 0 to 2 do nothing.
 */
package cloudoptions;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.NoteNk;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import tabs.RecentActionListener;

/**
 * The items of a recent cloud note: 0 shares it, 1 opens it, 2 drops it from the recent list.
 */
public final class CloudOptionsListener implements DialogInterface.OnClickListener {
    public final RecentActionListener owner;
    public final NoteNk note;
    public final int kind;

    public CloudOptionsListener(RecentActionListener owner, NoteNk note, int kind) {
        this.owner = owner;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // requireActivity throws IllegalStateException if the fragment is detached. The
            // activity must also be a FazlBaseAct, or the cast throws.
            ShareUtils.shareNote((FazlBaseAct) owner.fragment.requireActivity(), note);
        } else if (which == 1) {
            CloudNoteViewAct.open(owner.fragment.requireActivity(), note);
        } else if (which == 2) {
            // The note is removed by id from the fragment's prefs before refreshRecents runs, so
            // the refreshed list no longer holds it.
            RecentManager.removeCloud(owner.fragment.prefs, note.id);
            owner.fragment.refreshRecents();
        }
    }
}
