/*
 * Loads the thumbnail for a cloud note row once the note's result arrives. On success, the note's
 * image URL is loaded with a loading placeholder. Otherwise a static cloud-notes icon is shown.
 * The outcome is also recorded in the shared hasImage flag.
 */
package app.caption;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CloudLoadCallback implements CloudNoteActions.ResultCallback {
    public final AtomicBoolean hasImage;
    public final NoteNk note;
    public final RecentsAdapter adapter;
    public final RecentsAdapter.RecentViewHolder holder;

    public CloudLoadCallback(RecentsAdapter adapter, AtomicBoolean hasImage, NoteNk note, RecentsAdapter.RecentViewHolder holder) {
        this.adapter = adapter;
        this.hasImage = hasImage;
        this.note = note;
        this.holder = holder;
    }

    @Override
    public final void onResult(boolean success, String data) {
        RequestBuilder<Drawable> request;
        // Set before the image request starts, so any holder of the same AtomicBoolean sees the
        // result even while the image is still loading.
        hasImage.set(success);
        RequestManager manager = Glide.with(this.adapter.context);
        if (success) {
            // Disk caching is turned off for the remote URL, so each bind fetches it again; a
            // failed fetch falls back to the cloud-notes icon.
            request = manager.load(note.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_cloud_notes);
        } else {
            request = manager.load(R.drawable.ic_cloud_notes);
        }
        request.into(holder.gifImage);
    }
}
