/*
 * RecyclerView adapter that shows a list of Recent entries as rows, each with a label and an
 * image. A cloud entry is parsed into a NoteNk, and its image is requested through
 * CloudNoteActions with a CloudLoadCallback. That callback shares an AtomicBoolean with the row's
 * click and long-click listeners. A file entry loads its image from disk with Glide. setItems
 * replaces the list and redraws every row.
 */
package app.caption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.NoteNk;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.launcher.Recent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifImageView;

public final class RecentsAdapter extends RecyclerView.Adapter {
    /**
     * Row callbacks. The adapter stores the instance but does not call it itself; the listeners it
     * creates receive the adapter.
     */
    public interface RecentActions {
        void onItemLongClick(Recent recent, NoteNk note, File source);

        void onCloudItemClick(Recent recent, NoteNk note);

        void onFileItemClick(Recent recent, File source);
    }
    public Context context;
    public AppPrefs settings;
    public List<Recent> recents;
    public RecentActions actions;
    /**
     * Inflated for every view type, and both the default and the simpleView case set the same
     * layout.
     */
    public Integer layoutResId;

    public RecentsAdapter(@NonNull Context context, @NonNull List<Recent> recents, boolean simpleView, @NonNull RecentActions actions) {
        this.layoutResId = R.layout.row_recents_main;
        this.context = context;
        this.recents = recents;
        this.actions = actions;

        if (simpleView) {
            layoutResId = R.layout.row_recents_main;
        }
        setHasStableIds(true);

        settings = new AppPrefs(this.context);
        NoteF noteF = new NoteF();
        Objects.requireNonNull(settings);
        noteF.convertNoteFJsonToStrArray(AppPrefs.prefs.getString("LAST_IMG_JSON", ""));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new RecentsAdapter.RecentViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        // The position comes from the holder rather than the index argument. The listeners below
        // capture that value.
        final int position = holder.getAdapterPosition();
        RecentViewHolder rowHolder = (RecentViewHolder) holder;
        Recent recent = this.recents.get(position);

        if (recent.isCloud) {
            NoteNk note = NoteNk.convertJsonStringToNote(recent.content);
            // Starts false and is shared by the load callback and both listeners, so all three see
            // the same flag.
            final AtomicBoolean hasImage = new AtomicBoolean(false);
            CloudNoteActions.sendPhotoInfo(note, new CloudLoadCallback(this, hasImage, note, rowHolder));

            rowHolder.containerView.setOnClickListener(new RecentCloudClickListener(this, recent, note, hasImage, position));
            rowHolder.containerView.setOnLongClickListener(new RecentCloudLongClickListener(this, recent, note, hasImage, position));
            rowHolder.contentText.setText("Cloud: " + recent.name);
            rowHolder.contentText.setBackgroundColor(-16716288); // Green color
        } else {
            if (!recent.isFile) {
                // A row that is neither cloud nor file is left unbound, so a recycled holder keeps
                // the text, image and listeners from its earlier row.
                return;
            }
            File sourceFile = new File(recent.source);
            // Glide shows the loading drawable while decoding and the error drawable if the file
            // cannot be read. DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(context).load(sourceFile).placeholder(R.drawable.loading).error(R.drawable.error_image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(rowHolder.gifImage);
            rowHolder.containerView.setOnClickListener(new RecentFileClickListener(this, recent, sourceFile, position, 1));
            rowHolder.containerView.setOnLongClickListener(new RecentFileLongClickListener(this, recent, sourceFile, position));
            rowHolder.contentText.setText("File: " + recent.name);
            rowHolder.contentText.setBackgroundColor(-1118720); // Yellow color
        }
    }

    @Override
    public final int getItemCount() {
        return this.recents.size();
    }

    @Override
    public final long getItemId(int index) {
        // The position doubles as the stable id that the constructor enables. After setItems, the
        // same id can therefore stand for a different Recent.
        return index;
    }

    /**
     * Replaces the displayed items. With checkCloud false, only non-cloud items are copied into
     * the existing list. With checkCloud true, the given list becomes the adapter's list by
     * reference, or a copy of it when it is the adapter's own list.
     */
    public final void setItems(@NonNull List<Recent> recentList, boolean checkCloud) {
        // The adapter's own list is read from a copy, as it is cleared below.
        if (recentList == recents) recentList = new ArrayList<>(recentList);
        // A null list is replaced by a new one. Otherwise the existing list object is cleared and
        // refilled, so any caller still holding that object sees the change.
        if (recents == null) {
            recents = new ArrayList<>();
        } else {
            recents.clear();
        }

        // If cloud check is OFF, filter them out. If ON, use the given list as is.
        if (!checkCloud) {
            // For example, [cloud A, file B, file C] with checkCloud false leaves [file B, file C]
            // in recents.
            for (Recent recent : recentList) {
                if (!recent.isCloud) {
                    recents.add(recent);
                }
            }
        } else {
            // The cleared list is dropped and the caller's list object is kept. Later changes the
            // caller makes to it appear after the next notify.
            recents = recentList;
        }

        // notifyDataSetChanged throws IllegalStateException if called while the RecyclerView is
        // computing a layout. Any such exception is ignored, so setItems itself does not fail.
        try {
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    public static final class RecentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout containerView;
        public TextView contentText;
        public GifImageView gifImage;

        public RecentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Initialize views by their IDs
            containerView = itemView.findViewById(R.id.rlMain);
            contentText = itemView.findViewById(R.id.tvContent);
            ImageView likeButton = itemView.findViewById(R.id.ivLike);
            TextView shareButton = itemView.findViewById(R.id.tvShare);
            TextView captionCategory = itemView.findViewById(R.id.tvCatag);
            gifImage = itemView.findViewById(R.id.givImgs);
        }
    }

}
