/*
 * Consumes a long press on a clip row by returning true; before that, it throws
 * NullPointerException if the adapter has no listener.
 */
package app.caption;

import android.view.View;

import app.ui2.ClipItem;

import java.util.Objects;

public final class ClipItemLongClick implements View.OnLongClickListener {
    public final ClipDataAdapter adapter;

    public ClipItemLongClick(ClipDataAdapter adapter, ClipItem clip, int position) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        Objects.requireNonNull(this.adapter.listener);
        return true;
    }
}
