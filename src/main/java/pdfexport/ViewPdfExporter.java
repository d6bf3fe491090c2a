/*
 * Holds ExportTask, which renders a list of views into a new PdfDocument one page per view, writes
 * it to outPath and always reports the outcome through Callback. execute runs on the calling
 * thread.
 */
package pdfexport;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Exports views into a PDF file: each view is drawn at its laid-out size onto one page of a
 * PdfDocument, which is then written to the output path.
 */
public final class ViewPdfExporter {
    public static ViewPdfExporter instance;

    public ViewPdfExporter() {
    }

    public interface Callback {
        /**
         * The default does nothing, so a caller may implement the interface without overriding it.
         */
        default void onExported(boolean success, String path) {
        }
    }

    public static final class ExportTask {
        public final ArrayList<View> views;
        public final String outPath;
        public final Callback callback;

        public ExportTask(ArrayList<View> views, String outPath, Callback callback) {
            this.views = views;
            this.outPath = outPath;
            this.callback = callback;
        }

        /**
         * Every view must already be laid out; an unmeasured view has width and height 0.
         */
        public final void execute() {
            PdfDocument document = new PdfDocument();
            boolean success = false;
            try {
                int number = 1;
                for (View view : views) {
                    // PageInfo rejects sizes below 1, so a 0×0 view gets a 1×1 page. Page numbers
                    // count from 1 in list order.
                    PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), number++).create();
                    PdfDocument.Page page = document.startPage(info);
                    view.draw(page.getCanvas());
                    document.finishPage(page);
                }
                try (FileOutputStream out = new FileOutputStream(outPath)) {
                    document.writeTo(out);
                }
                // Reached only if every page and the file write succeeded.
                success = true;
            } catch (Exception ignored) {
            } finally {
                // The document is closed on every path before the callback runs.
                document.close();
            }
            // Called even after an exception, with success false and the same path.
            callback.onExported(success, outPath);
        }
    }
}
