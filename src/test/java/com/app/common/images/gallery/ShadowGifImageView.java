/*
 * Lets GifImageView draw on the test host by shadowing its setImageURI and setImageResource and
 * forwarding both to ImageView's own code, so the GIF library's native decoder is never reached.
 * Tests turn it on through @Config shadows.
 */
package com.app.common.images.gallery;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import pl.droidsonroids.gif.GifImageView;

/**
 * The GIF decoder of android-gif-drawable is a native library built for Android only. On the test
 * host GifImageView shows its images as the ImageView it is, which is what it does on a device for
 * every file that is not a GIF.
 */
@Implements(value = GifImageView.class, isInAndroidSdk = false)
public class ShadowGifImageView extends ShadowView {
    @RealObject
    GifImageView real;

    @Implementation
    protected void setImageURI(Uri uri) {
        // @Direct runs ImageView's implementation on the real view, skipping both the GifImageView
        // override and this shadow, so the call does not loop back here.
        reflector(ImageViewReflector.class, real).setImageURI(uri);
    }

    @Implementation
    protected void setImageResource(int resId) {
        reflector(ImageViewReflector.class, real).setImageResource(resId);
    }

    @ForType(ImageView.class)
    interface ImageViewReflector {
        @Direct
        void setImageURI(Uri uri);

        @Direct
        void setImageResource(int resId);
    }
}
