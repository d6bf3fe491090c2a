package app.caption;

import android.graphics.Bitmap;

import app.callbacks.PdfPageCallback;

public final class ThumbnailLoadCallback implements PdfPageCallback {
    public final CaptionFileAdapter.CaptionFileHolder holder;

    public ThumbnailLoadCallback(CaptionFileAdapter.CaptionFileHolder holder) {
        this.holder = holder;
    }

    /**
     * o must be a Bitmap and o2 an Integer, or the casts throw. The bitmap goes straight onto the
     * thumbnail, and the result is always null.
     */
    @Override
    public Object call(Object o, Object o2) {
        CaptionFileAdapter.CaptionFileHolder mHolder = this.holder;
        Bitmap bitmap = (Bitmap) o;
        Integer position = (Integer) o2;

        mHolder.gifThumbnail.setImageBitmap(bitmap);

        return null;
    }
}
