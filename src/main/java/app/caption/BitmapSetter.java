/*
 * Shows a page image handed to call in the gifThumbnail view of one caption-file row; the page
 * argument is ignored and call always returns null.
 */
package app.caption;

import android.graphics.Bitmap;

import app.callbacks.PdfPageCallback;
import com.app.common.images.gallery.FileAdapter;

public final class BitmapSetter implements PdfPageCallback {
    public final FileAdapter.CaptionFileViewHolder holder;

    public BitmapSetter(FileAdapter.CaptionFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call(Object image, Object page) {
        Bitmap bitmap = (Bitmap) image;
        holder.gifThumbnail.setImageBitmap(bitmap);
        return null;
    }
}
