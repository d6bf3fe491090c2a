/*
 * Renders a single PDF page to a bitmap on a fresh background thread and posts the result to the
 * main thread.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;

import app.callbacks.PdfPageCallback;

/**
 * Renders one page of a PDF file into a bitmap with Android's PdfRenderer, off the main thread,
 * and hands (bitmap, page) to the callback on the main thread. scale multiplies the page size in
 * points. A file that cannot be rendered gives no callback.
 */
public final class PdfPreviewTask {
    public final Context context;
    public final File file;
    public final int scale;

    public PdfPreviewTask(Context context, File file, int scale) {
        this.context = context;
        this.file = file;
        // Scales of 0 or below become 1, so the bitmap is never empty; a scale of 0 gives a bitmap
        // at the page's own size.
        this.scale = Math.max(1, scale);
    }

    public final void load(final int page, final PdfPageCallback callback) {
        // The handler is bound to the main looper, so the callback reaches the UI thread whichever
        // thread calls load.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Every load call starts its own thread; calls are neither queued nor cancelled.
        new Thread(() -> {
            // try-with-resources closes the page, then the renderer, then the descriptor.
            // PdfRenderer allows only one open page, and it must be closed before the renderer.
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page pdfPage = renderer.openPage(page)) {
                // A 612x792 point page at scale 2 gives a 1224x1584 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * scale, pdfPage.getHeight() * scale, Bitmap.Config.ARGB_8888);
                // The page is drawn over white because PDF content may leave areas transparent.
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                handler.post(() -> callback.call(bitmap, page));
            } catch (Exception | LinkageError ignored) {
            }
        }).start();
    }
}
