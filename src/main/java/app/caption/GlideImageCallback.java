/*
 * Receives a rendered page bitmap through the PdfPageCallback interface and shows it in a
 * CaptionFileAdapter holder's thumbnail through Glide.
 */
package app.caption;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.h2net.WhatsCaption.R;

import app.callbacks.PdfPageCallback;

public final class GlideImageCallback implements PdfPageCallback {
    public final CaptionFileAdapter owner;
    public final CaptionFileAdapter.GalleryFileHolder holder;

    public GlideImageCallback(CaptionFileAdapter owner, CaptionFileAdapter.GalleryFileHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * image must be a Bitmap. It is loaded through Glide into gifThumbnail, using the loading and
     * error_image drawables. The result is always null.
     */
    @Override
    public Object call(Object image, Object page) {
        // A non-Bitmap argument throws ClassCastException before any loading starts.
        Bitmap bitmap = (Bitmap) image;
        Integer pageIndex = (Integer) page;

        // Glide applies these options in order, so the later DATA disk-cache setting replaces the
        // ALL set through RequestOptions, and centerCrop scales the bitmap to fill the thumbnail.
        Glide.with(owner.context)
                .asDrawable().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).placeholder(R.drawable.loading)
                .error(R.drawable.error_image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.gifThumbnail);

        return null;
    }
}
