/*
 * Long-press handler for a tag row that moves the adapter's selection to its row, redraws both the
 * old and new rows and reports the tag as a long press.
 */
package com.app.common.cloud;

import android.view.View;

import com.h2net.WhatsCaption.R;

public final class TagLongClickListener implements View.OnLongClickListener {

    public final TagListAdapter adapter;
    public final int position;
    public final TagListAdapter.TagViewHolder holder;

    public TagLongClickListener(TagListAdapter adapter, int position, TagListAdapter.TagViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The old index is redrawn before selectedIndex changes. If the order were swapped,
        // the new index would be passed twice.
        adapter.notifyItemChanged(adapter.selectedIndex);

        adapter.selectedIndex = position;
        adapter.notifyItemChanged(position);

        TagListAdapter.TagSelectListener tagSelectListener = adapter.listener;
        // longPress is passed as true, which lets the listener tell this path apart from a plain
        // click.
        tagSelectListener.onTagSelected(adapter.tags.get(position), position, true);

        adapter.helper.animateView(holder.cardView, R.anim.scale_in);
        // Returning true consumes the event, so Android does not also deliver a click.
        return true;
    }
}
