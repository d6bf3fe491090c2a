/*
 * Shows tag names as selectable rows and tracks one selected index, whose row gets a different
 * text colour. Binding attaches a click handler and a long-click handler, and both receive the
 * adapter, the row index and the holder. The long-click path moves the selection and reports the
 * tag to the TagSelectListener.
 */
package com.app.common.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;

import java.util.ArrayList;

import app.dialog.DeviceHelper;
import app.cloud.listeners.RowClickListener;

public final class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first tag is drawn as selected before any click; TagLongClickListener
     * updates it.
     */
    public int selectedIndex;

    public TagSelectListener listener;
    public ArrayList<Tag> tags;
    public DeviceHelper helper;
    public Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder vh = (TagViewHolder) holder;

        // Uses the adapter position rather than the position argument, for both the colour check and the
        // listeners.
        int adapterPosition = vh.getAdapterPosition();

        // the selected tag gets a different text colour
        if (adapterPosition == this.selectedIndex) {
            // Two fixed colour ints set the selected row apart from the rest.
            vh.nameView.setTextColor(-16751104);
        } else {
            vh.nameView.setTextColor(-16771700);
        }

        // Replays on every bind, including the redraws that a selection change triggers.
        this.helper.animateView(vh.nameView, R.anim.roll_in_start);

        vh.nameView.setText(this.tags.get(adapterPosition).name);

        // Click handling is delegated to RowClickListener with the same index and holder.
        vh.nameView.setOnClickListener(new RowClickListener(this, adapterPosition, vh));
        vh.nameView.setOnLongClickListener(new TagLongClickListener(this, adapterPosition, vh));
    }

    public TagListAdapter(Context context, ArrayList<Tag> tags, TagSelectListener listener) {
        this.selectedIndex = 0;
        this.context = context;
        this.listener = listener;
        this.tags = tags;
        setHasStableIds(true);
        // helper is created after setHasStableIds.
        this.helper = new DeviceHelper(this.context);
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    /**
     * Ids and view types are both the position, so each position has its own holder type and ids
     * follow slots, not tags.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TagViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_tags, viewGroup, false));
    }

    public interface TagSelectListener {
        void onTagSelected(Tag tag, int position, boolean longPress);
    }

    /**
     * cardView is the view animated on long press; nameView carries the text, the colour and both
     * listeners.
     */
    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;

        public TagViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tvContent);
            this.cardView = view.findViewById(R.id.rlMain);
        }
    }
}
