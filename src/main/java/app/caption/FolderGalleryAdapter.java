/*
 * Lists folder entries as tappable titles. The entry at selectedPosition is drawn in a different
 * color. Each title's click goes to SelectItemClick together with this adapter and the row index.
 * The RecyclerView the adapter is attached to is kept in recyclerView.
 */
package app.caption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;

import app.dialog.DeviceHelper;

import java.util.ArrayList;

public final class FolderGalleryAdapter extends RecyclerView.Adapter {

    public DeviceHelper animationHelper;
    public Context context;
    public ArrayList<SelectedFile> folders;
    public FolderClickListener listener;
    /**
     * Index into folders of the highlighted entry; it starts at 0, so the first folder is
     * highlighted until the value changes.
     */
    public int selectedPosition = 0;
    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    public RecyclerView recyclerView = null;

    public FolderGalleryAdapter(Context context,
                                ArrayList<SelectedFile> files,
                                FolderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.folders = files;

        notifyDataSetChanged();
        animationHelper = new DeviceHelper(this.context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context)
                .inflate(R.layout.row_gallery_folders, parent, false);
        return new FolderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;

        // The color, the text and the click target all use the index from holder.getLayoutPosition(), not the
        // position argument.
        int pos = holder.getLayoutPosition();
        // The highlight is compared against the layout position, so it follows the row as laid
        // out, and SelectItemClick receives that same index.
        if (pos == selectedPosition) {
            holder.title.setTextColor(0xFF006600);
        } else {
            holder.title.setTextColor(0xFF00158C);
        }
        animationHelper.animateView(holder.title, R.anim.roll_in_start);
        // The title is the folder prefix, then the entry's text, then a trailing marker; get
        // throws if the layout position falls outside folders.
        holder.title.setText("\uD83D\uDCC1 " + this.folders.get(pos).text + "▶ ");
        holder.title.setOnClickListener(new SelectItemClick(this, pos, holder));
    }

    public interface FolderClickListener {
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView title;

        public FolderViewHolder(@NonNull View v) {
            super(v);
            this.title = v.findViewById(R.id.tvContent);
            this.card = v.findViewById(R.id.rlMain);
        }
    }
}
