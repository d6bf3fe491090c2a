package app.caption;

import android.graphics.Bitmap;

import app.callbacks.PdfPageCallback;
import com.app.common.images.gallery.FileAdapter;

/**
 * Callback that puts its first argument, cast to Bitmap, into the holder's thumbnail. The second
 * argument is ignored and it always returns null.
 */
public final class BitmapSetter implements PdfPageCallback {
    public final FileAdapter.CaptionFileViewHolder holder;

    public BitmapSetter(FileAdapter.CaptionFileViewHolder captionFileViewHolder) {
        this.holder = captionFileViewHolder;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        FileAdapter.CaptionFileViewHolder holder = this.holder;
        Bitmap bitmap = (Bitmap) obj;
        holder.gifThumbnail.setImageBitmap(bitmap);
        return null;
    }
}
