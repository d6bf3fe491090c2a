package app.caption;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * When a cloud note lookup finishes, stores the result in the shared flag and loads the row image.
 */
public final class CloudLoadCallback implements CloudNoteActions.ResultCallback {
    public final AtomicBoolean running;
    public final NoteNk note;
    public final RecentsAdapter adapter;
    public final RecentsAdapter.RecentViewHolder holder;

    public CloudLoadCallback(RecentsAdapter recentsAdapter, AtomicBoolean atomicBoolean, NoteNk noteNk, RecentsAdapter.RecentViewHolder recentViewHolder) {
        this.adapter = recentsAdapter;
        this.running = atomicBoolean;
        this.note = noteNk;
        this.holder = recentViewHolder;
    }

    @Override
    public final void onResult(boolean z, String str) {
        RequestBuilder request;
        AtomicBoolean atomicBoolean = this.running;
        NoteNk noteNk = this.note;
        RecentsAdapter.RecentViewHolder recentViewHolder = this.holder;
        // The flag is set before the image request, so the row's click listeners already see this
        // result when they read it.
        atomicBoolean.set(z);
        RequestManager manager = Glide.with(this.adapter.context);
        // On success the note's image URL is loaded. Otherwise only the ic_cloud_notes drawable is
        // shown.
        if (z) {
            request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) manager.load(noteNk.getImageUrl())
                    .placeholder(R.drawable.loading))
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .error(R.drawable.ic_cloud_notes);
        } else {
            request = manager.load(Integer.valueOf(R.drawable.ic_cloud_notes));
        }
        request.into(recentViewHolder.gifImage);
    }
}
