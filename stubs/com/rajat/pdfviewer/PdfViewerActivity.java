// Stand-in for the PDF viewer library's activity (com.rajat.pdfviewer.PdfViewerActivity; the one served version
// cannot be linked here, see README): shows every page of a local PDF, rendered with Android's PdfRenderer.
package com.rajat.pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Stand-in for PdfViewerActivity of io.github.afreakyelf:Pdf-Viewer. The only served version
 * (2.1.1) needs androidx activity 1.5+, lifecycle 2.6 and material 1.11, which this build's aapt
 * and androidx set cannot link. This one does the same work for a local file: it reads the
 * extras pdf_file_url (a local path) and pdf_file_title, and shows every page,
 * rendered with Android's PdfRenderer, one under another.
 */
public class PdfViewerActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The stand-in opens local files only, so the flag changes nothing. */
        public void setPDFFromPath(boolean value) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("pdf_file_title");
        if (title != null) {
            setTitle(title);
        }
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pages);
        setContentView(scroll);
        // A remote URL fails in ParcelFileDescriptor.open and shows the error text, while the
        // library downloads such a file first.
        String path = getIntent().getStringExtra("pdf_file_url");
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int pageCount = renderer.getPageCount();
            int width = getResources().getDisplayMetrics().widthPixels;
            // All pages are rendered here before the screen shows, each as a full-width bitmap,
            // while the library renders pages as they scroll into view.
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(this);
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    pages.addView(view);
                }
            }
        } catch (Exception | LinkageError e) {
            TextView error = new TextView(this);
            error.setText("Could not open the PDF: " + e.getMessage());
            pages.addView(error);
        }
    }
}
