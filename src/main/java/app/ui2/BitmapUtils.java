/*
 * Scales bitmaps to fit a box while keeping their aspect ratio, and encodes bitmaps as in-memory
 * PNG streams; the two short methods at the end only forward to these.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class BitmapUtils {
  
  public static Bitmap scaleToFit(Bitmap curBitmap, int newWidth, int newHeight) {
    Rect srcRect = new Rect(0, 0, curBitmap.getWidth(), curBitmap.getHeight());
    Rect destRect;
    // Compares aspect ratios to pick the limiting side; for example 400x200 into a 100x100 box has
    // ratio 2 above 1, so the result is 100x50, leaving one side smaller than the box.
    if ((float) curBitmap.getWidth() / curBitmap.getHeight()
        > (float) newWidth / newHeight) { // bitmap is wider; constrain by width
      destRect = new Rect(0, 0, newWidth, (int) (newWidth / ((float) curBitmap.getWidth() / curBitmap.getHeight())));
    } else { // bitmap is narrower; constrain by height
      destRect = new Rect(0, 0, (int) (newHeight * ((float) curBitmap.getWidth() / curBitmap.getHeight())), newHeight);
    }
    Bitmap newBitmap = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(newBitmap);
    canvas.drawBitmap(curBitmap, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));

    return newBitmap;
  }

  public static InputStream toPngStream(Bitmap bitmap) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value has no effect; the whole encoded image is held in
    // memory.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    return new ByteArrayInputStream(stream.toByteArray());
  }

  // Names under which callers reach the two members above.
  public static Bitmap scale(Bitmap bitmap, int newWidth, int newHeight) { return scaleToFit(bitmap, newWidth, newHeight); }
  public static InputStream toInputStream(Bitmap bitmap) { return toPngStream(bitmap); }

}
