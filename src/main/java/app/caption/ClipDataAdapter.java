/*
 * Shows clipboard entries in a RecyclerView, one row per ClipItem. Each row shows either an image
 * that Glide loads from the clip's URI or the clip's text. Clicks and long clicks go to
 * ClipItemClick and ClipItemLongClick, each built with the adapter, the clip and the position.
 * refreshClips reloads the whole list from ClipboardHelper and redraws every row.
 */
package app.caption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.ui2.ClipItem;
import app.ui2.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ClipDataAdapter extends RecyclerView.Adapter {
    /**
     * Every row uses this one layout; onCreateViewHolder ignores the view type.
     */
    public Integer layoutId = R.layout.row_clip_data_kb;
    public List<ClipItem> clips;
    public Context context;
    public ClipActionListener listener;
    public AppPrefs prefs;

    public ClipDataAdapter(DeviceHelper deviceHelper, List<ClipItem> clipItems, ClipActionListener listener) {
        this.context = deviceHelper.context;
        this.clips = clipItems;
        this.listener = listener;
        // getItemId returns the position, so ids follow the slot and not the clip.
        setHasStableIds(true);
        this.prefs = new AppPrefs(this.context);
        NoteF noteF = new NoteF();
        Objects.requireNonNull(this.prefs);
        // The saved JSON string is read from the static preferences, as an empty string when the
        // key is missing, and passed to NoteF for conversion.
        String lastImageJson = AppPrefs.preferences.getString("LAST_IMG_JSON", "");
        noteF.convertNoteFJsonToStrArray(lastImageJson);
    }

    @Override
    public final int getItemCount() {
        return this.clips.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipHolder(LayoutInflater.from(this.context).inflate(this.layoutId.intValue(), parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClipHolder holder = (ClipHolder) viewHolder;
        int adapterPosition = holder.getAdapterPosition();
        final ClipItem clip = this.clips.get(adapterPosition);
        // The URI case wins when both flags are set. A clip with neither flag changes nothing, so
        // a recycled row keeps the visibility and content of the clip it showed before.
        if (clip.hasUri) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(this.context).asDrawable().load(clip.uri)
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.error_image)
                    .into(holder.imageView);
        } else if (clip.hasText) {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(clip.text);
        }
        holder.rootLayout.setOnClickListener(new ClipItemClick(this, clip, adapterPosition));
        holder.rootLayout.setOnLongClickListener(new ClipItemLongClick(this, clip, adapterPosition));
    }

    /**
     * The current list is cleared in place before it is replaced. A list the caller passed to the
     * constructor is that same object, so it is emptied too; the new list comes from
     * ClipboardHelper.
     */
    public final void refreshClips(List<ClipItem> list) {
        if (this.clips == null) {
            this.clips = new ArrayList<>();
        } else {
            this.clips.clear();
        }
        this.clips = ClipboardHelper.getClipItems(this.context);
        // Any exception from notifyDataSetChanged is swallowed, such as the IllegalStateException
        // RecyclerView throws when notified during layout or scrolling.
        try {
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    public static final class ClipHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView textView;
        public ImageView imageView;
        public ClipHolder(View itemView) { super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rlMain);
            this.textView = itemView.findViewById(R.id.tvContent);
            this.imageView = itemView.findViewById(R.id.givImgs);
        }
    }

    /**
     * Declares no methods; ClipItemClick casts the stored listener to ClipActionCallback to reach
     * its controller.
     */
    public interface ClipActionListener {}
}
