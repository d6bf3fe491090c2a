/*
 * A long press on a PDF page row throws NullPointerException if the adapter has no listener;
 * otherwise the press is consumed by returning true.
 */
package app.caption;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Objects;

public final class PageLongClickListener implements View.OnLongClickListener {
    public final PdfPreviewAdapter adapter;

    public PageLongClickListener(PdfPreviewAdapter adapter, Bitmap bitmap, int position) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        Objects.requireNonNull(this.adapter.listener);
        return true;
    }
}
