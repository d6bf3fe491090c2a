package app.cloud.listeners;

import android.widget.ImageView;

import com.app.common.cloud.CloudNoteActions.ResultCallback;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;

public final class NoteImageDeleteSuccess implements t6.f_2 {

    private final FazlBaseAct activity;
    private final ResultCallback callback;
    private final NoteNk note;

    public NoteImageDeleteSuccess(FazlBaseAct activity, ResultCallback callback, NoteNk note) {
        this.activity = activity;
        this.callback = callback;
        this.note = note;
    }

    @Override
    public void d(Object ignored) {
        activity.utils.hideProgress();
        activity.prefs.setChanged(true);
        callback.onResult(true, "Note and Image Deleted !!");
        ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.f(activity).q(note.getImageUrl()).e(z2.l_2.a)).z(new ImageView(activity));
    }
}
