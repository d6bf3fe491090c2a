package app.cloud.listeners;

import android.widget.ImageView;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import t6.d_2;

public final class NoteLoadCallback implements d_2 {

    public final FazlBaseAct activity;
    public final NoteNk note;
    public final CloudNoteActions.ResultCallback callback;

    public NoteLoadCallback(FazlBaseAct activity, NoteNk note, CloudNoteActions.ResultCallback callback) {
        this.activity = activity;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public final void a(t6.i_2 task) {
        FazlBaseAct activity = this.activity;
        NoteNk note = this.note;
        CloudNoteActions.ResultCallback callback = this.callback;

        // Progress hides before either branch, so it never stays up after this callback.
        activity.utils.hideProgress();

        // callback.onResult runs exactly once, either with true and the note as JSON or with false
        // and the localized message from task.l().
        if (task.q()) {
            RecentManager.updateCloud(activity.prefs, activity.utils.getUserKey(), note);
            callback.onResult(true, note.toJsonString());
            // Load the note image into a throwaway view so it gets cached.
            ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.f(activity).q(note.getImageUrl()).e(z2.l_2.a)).z(new ImageView(activity));
        } else {
            callback.onResult(false, task.l().getLocalizedMessage());
        }
    }
}
