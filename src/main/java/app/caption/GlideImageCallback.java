package app.caption;

import android.graphics.Bitmap;

import com.h2net.WhatsCaption.R;

public final class GlideImageCallback implements he.p_2 {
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
    public Object e(Object o, Object o2) {
        CaptionFileAdapter fAdapter = this.owner;
        CaptionFileAdapter.GalleryFileHolder _holder = this.holder;
        Bitmap bitmap = (Bitmap) o;
        Integer position = (Integer) o2;

        ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(fAdapter.context)
                .f().A(bitmap).a(p3.g.t(z2.l_2.a)).k(R.drawable.loading))
                .f(R.drawable.error_image))
                .h())
                .e(z2.l_2.c))
                .z(_holder.gifThumbnail);

        return null;
    }
}
