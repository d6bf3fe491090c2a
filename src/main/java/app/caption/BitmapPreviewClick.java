/*
 * Does the same as BitmapClick: a click passes the stored bitmap to onBitmapReady on the adapter's
 * listener, cast to BitmapSaveHandler, which throws ClassCastException otherwise.
 */
package app.caption;

import android.graphics.Bitmap;
import android.view.View;

import app.keyboard2.BitmapSaveHandler;

 public final class BitmapPreviewClick implements View.OnClickListener {
    public final PdfPreviewAdapter adapter;
    public final Bitmap bitmap;

    public BitmapPreviewClick(PdfPreviewAdapter adapter, Bitmap bitmap, int position) {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View v) {
        ((BitmapSaveHandler) adapter.listener).onBitmapReady(this.bitmap);
    }
}
