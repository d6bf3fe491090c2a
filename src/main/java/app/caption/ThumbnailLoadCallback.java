package app.caption;

import android.graphics.Bitmap;

import app.callbacks.PdfPageCallback;

public final class ThumbnailLoadCallback implements PdfPageCallback {
    public final CaptionFileAdapter.CaptionFileHolder holder;

    public ThumbnailLoadCallback(CaptionFileAdapter.CaptionFileHolder holder) {
        this.holder = holder;
    }

    /**
     * image must be a Bitmap and page an Integer, or the casts throw. The bitmap goes straight onto the
     * thumbnail, and the result is always null.
     */
    @Override
    public Object call(Object image, Object page) {
        Bitmap bitmap = (Bitmap) image;
        Integer pageIndex = (Integer) page;

        holder.gifThumbnail.setImageBitmap(bitmap);

        return null;
    }
}
