/*
 * Puts a page image handed to call into the gifThumbnail view of a gallery file row; the page
 * argument is ignored and the method always returns null.
 */
package app.caption;

import android.graphics.Bitmap;

import app.callbacks.PdfPageCallback;
import com.app.common.images.gallery.FileAdapter;

public final class ThumbnailSetter implements PdfPageCallback {
    public final FileAdapter.GalleryFileViewHolder holder;

    public ThumbnailSetter(FileAdapter.GalleryFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call(Object image, Object page) {
        Bitmap bitmap = (Bitmap) image;
        holder.gifThumbnail.setImageBitmap(bitmap);
        return null;
    }
}
