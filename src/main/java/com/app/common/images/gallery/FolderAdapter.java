/*
 * Shows a list of folder entries, each labelled from a SelectedFile, with one row marked by a
 * different text colour. selectedPosition names that row: FolderClickListener changes it and asks
 * for the old and new rows to be rebound, and binding recolours each row from it. Every bind also
 * replays a roll-in animation on the label.
 */
package com.app.common.images.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;

import java.util.ArrayList;

import app.caption.SelectedFile;
import app.dialog.DeviceHelper;

public final class FolderAdapter extends RecyclerView.Adapter {
    public Context context;
    public FolderListener listener;
    public ArrayList<SelectedFile> items;
    public DeviceHelper popupHelper;
    public RecyclerView recyclerView;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    public int selectedPosition;

    public interface FolderListener {
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public CardView card;

        public FolderViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.tvContent);
            this.card = view.findViewById(R.id.rlMain);
        }
    }

    public FolderAdapter(Context context, ArrayList<SelectedFile> items, FolderListener listener) {
        this.selectedPosition = 0;
        this.recyclerView = null;
        this.context = context;
        this.listener = listener;
        this.items = items;
        setHasStableIds(true);
        // One DeviceHelper runs the animations for all rows.
        this.popupHelper = new DeviceHelper(this.context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int itemPosition) {
        return itemPosition;
    }

    @Override
    public final int getItemViewType(int itemPosition) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row it
        // was made for; onCreateViewHolder ignores the type.
        return itemPosition;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_gallery_folders, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int boundPosition) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        // The holder's layout position drives the highlight test, the item lookup and the click
        // listener.
        int position = holder.getLayoutPosition();
        if (position == this.selectedPosition) {
            holder.label.setTextColor(-16751104);
        } else {
            holder.label.setTextColor(-16771700);
        }
        this.popupHelper.animateView(holder.label, R.anim.roll_in_start);
        TextView textView = holder.label;
        textView.setText(new StringBuilder("📁 ").append(this.items.get(position).text).append("▶ ").toString());
        holder.label.setOnClickListener(new FolderClickListener(this, position, holder));
    }
}
