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
     * o must be a Bitmap. It is loaded through Glide into gifThumbnail, using the loading and
     * error_image drawables. The result is always null.
     */
    @Override
    public Object call(Object o, Object o2) {
        CaptionFileAdapter fAdapter = this.owner;
        CaptionFileAdapter.GalleryFileHolder _holder = this.holder;
        Bitmap bitmap = (Bitmap) o;
        Integer position = (Integer) o2;

        Glide.with(fAdapter.context)
                .asDrawable().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).placeholder(R.drawable.loading)
                .error(R.drawable.error_image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(_holder.gifThumbnail);

        return null;
    }
}
