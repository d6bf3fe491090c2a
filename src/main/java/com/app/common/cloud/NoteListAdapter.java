/*
 * Binds a list of NoteNk items to cloud note rows in a RecyclerView, holding the activity, the
 * shared AppHelper and CloudSession, and the listener that row handlers call back into. Each bind
 * fills the name, a flattened and shortened content preview, a photo or default icon through
 * Glide, and hashtag text. Real notes get click, share, view and long-click handlers, while
 * placeholder notes have them cleared. Item ids and view types are both the position, and setNotes
 * swaps the whole list and redraws every row.
 */
package com.app.common.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.h2net.WhatsCaption.R;

import java.util.ArrayList;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;
import app.cloud.listeners.LongClickDispatcher;

public final class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CloudSession cloud;
    public AppHelper utils;
    /**
     * The list is used by reference: the constructor and setNotes keep the caller's list, and
     * DuplicateCallback inserts into it directly.
     */
    public ArrayList<NoteNk> notes;
    public FazlBaseAct activity;
    /**
     * Callbacks such as RenameCallback and DuplicateCallback cast this back to NoteListListener to
     * call reload.
     */
    public NoteListListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder vh = (NoteViewHolder) holder;

        // Reads the note at the adapter position, not at the position argument. The long-click listener gets
        // this same index.
        int adapterPosition = vh.getAdapterPosition();
        NoteNk note = notes.get(adapterPosition);

        // The scale-in animation replays on every bind, including rebinds caused by
        // notifyDataSetChanged.
        utils.animateView(vh.rowLayout, R.anim.scale_in);

        vh.nameView.setText(note.name);

        String content = note.content;
        if (content != null) {
            // Newlines become spaces so a multi-line note previews on one line before the length
            // check below.
            content = content.replaceAll("\n", " ");
        }

        // Any of these means no usable photo: getImageUrl falls back to "NoImage" when the photo
        // JSON does not parse, and a null or empty url300 also counts as none.
        if (
                note.getImageUrl() == null
                        || note.getImageUrl().isEmpty()
                        || note.getImageUrl().equals("NoImage")
                        || note.getPhotoInfo() == null
        ) {
            Glide.with(this.activity)
                    .load(Integer.valueOf(R.drawable.ic_cloud_notes))
                    .into(vh.imageView);
        } else {
            // Disk caching is off, so the photo is fetched again whenever Glide's memory cache
            // misses; a load error shows the default icon.
            Glide.with(this.activity)
                    .load(note.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.ic_cloud_notes)
                    .into(vh.imageView);
        }

        // A null content is stored as "" once and shows the click2create prompt.
        if (content == null) {
            note.content = "";
            // This Firestore write runs during binding, and only once per note, since note.content
            // is no longer null on later binds.
            this.cloud.notesRef.document(note.id)
                    .update("content", "");
            vh.contentView.setText(R.string.click2create);
        } else if (content.length() > 70) {
            // Previews over 70 characters keep the first 69 plus "...": a 100-character note shows
            // 72 characters, while one of exactly 70 is shown whole.
            content = content.substring(0, 69) + "...";
            vh.contentView.setText(content);
        } else if (content.length() == 0) {
            vh.contentView.setText(R.string.click2create);
        } else {
            vh.contentView.setText(content);
        }

        // placeholder notes (loading, empty, offline) carry updated == 100 and get no tags or listeners
        if (note.updated != 100) {
            StringBuilder sb = new StringBuilder();

            // Empty tags are skipped and every kept tag is followed by ", ", so ["a", "", "b"]
            // shows "#a, #b, " with the trailing separator.
            for (String tag : note.tags) {
                if (!tag.isEmpty()) {
                    sb.append("#")
                      .append(tag)
                      .append(", ");
                }
            }

            vh.descView.setText(sb.toString());

            vh.rowLayout.setOnClickListener(
                    new OpenNoteListener(this, note)
            );

            vh.shareButton.setOnClickListener(
                    new ShareNoteListener(this, note)
            );

            vh.viewButton.setOnClickListener(
                    new ViewTextListener(this, note)
            );

            // The captured index is the same adapter position used to read the note above.
            vh.rowLayout.setOnLongClickListener(
                    new LongClickDispatcher(this, note, vh, adapterPosition)
            );
        } else {
            // Clearing matters because a row can show a placeholder after showing a real note at
            // the same position, and would otherwise keep that note's listeners.
            vh.descView.setText("");
            vh.rowLayout.setOnClickListener(null);
            vh.shareButton.setOnClickListener(null);
            vh.viewButton.setOnClickListener(null);
            vh.rowLayout.setOnLongClickListener(null);
        }
    }
    public NoteListAdapter(
            FazlBaseAct activity,
            ArrayList notes,
            NoteListListener listener
    ) {
        this.activity = activity;
        this.notes = notes;
        this.listener = listener;
        // The shared AppHelper is pointed at this activity, replacing whatever context it held
        // before.
        this.utils = AppHelper.getInstance(activity);
        this.utils.context = this.activity;
        this.cloud = CloudSession.getInstance(this.activity);
        // Stable ids are the positions themselves (see getItemId), so an id follows the slot
        // rather than the note.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.notes.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder from one position
     * at another.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NoteViewHolder(
                LayoutInflater.from(this.activity)
                        .inflate(
                                R.layout.row_cloud_nk_list,
                                viewGroup,
                                false
                        )
        );
    }

    /**
     * Replaces the list reference and redraws every row, with no diffing.
     */
    public final void setNotes(ArrayList notes) {
        this.notes = notes;
        notifyDataSetChanged();
    }

    /**
     * reload is what the rename and duplicate callbacks call after success; showTagDialog carries
     * the note and its row position.
     */
    public interface NoteListListener {
        void reload();

        void showTagDialog(boolean isApplying, NoteNk note, int position);
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView contentView;
        public TextView nameView;
        public TextView descView;
        public ImageView imageView;
        public ImageView shareButton;
        public ImageView viewButton;

        public NoteViewHolder(View itemView) {
            super(itemView);

            this.rowLayout = itemView.findViewById(
                    R.id.rlMain
            );
            this.contentView = itemView.findViewById(
                    R.id.tvContent
            );
            this.nameView = itemView.findViewById(
                    R.id.tvName
            );
            this.descView = itemView.findViewById(
                    R.id.tvDes
            );
            this.imageView = itemView.findViewById(
                    R.id.ivCloudNoteImage
            );
            this.shareButton = itemView.findViewById(
                    R.id.ivShare
            );
            this.viewButton = itemView.findViewById(
                    R.id.ivView
            );
        }
    }
}
