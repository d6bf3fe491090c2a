package app.keyboard2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.CaptionFiles;
import app.caption.CaptionFileAdapter;
import app.caption.PdfPreviewAdapter;

import app.actions.FileActionRunnable;
import app.cloud.listeners.MenuClickListener;
import app.core.FileResultCallback;
import app.zenledor.handlers.ContentLoaderTask;
import app.zenledor.handlers.MessageActionHandler;
import app.zenledor.handlers.ShareFileHandler;
import app.util.FileUtils;
import app.keyboard.NoOpRunnable;
import app.storage.FileSaver;
import eventstore.CaptionEventWriter;
import info.hoang8f.widget.FButton;

import java.io.File;
import java.util.LinkedList;

/**
 * Receives click and long-press events from CaptionFileAdapter. It keeps no state of its own and
 * works through panel.
 */
public final class FileSelectHandler implements CaptionFileAdapter.ItemActionListener {

    public final FilesGalleryPopup panel;

    /**
     * Handles item selection in the file gallery.
     *
     * - Directories: opened in the gallery
     * - Images: inserted when the current editor supports them, otherwise looked up with their caption file
     * - Text files: loaded
     * - PDF files: displayed as page previews in the side panel
     * - Other files: dialog offering to open the file location or share the file
     *
     * @param file The file or directory that was selected
     */
    @Override
    public final void onFileSelected(File file) {

        // isDirectory is false for a path that does not exist, so a missing path falls through to
        // the checks below.
        if (file.isDirectory()) {
            panel.openFolder(file);

        } else if (FileUtils.isImageFile(file)) {
            // isFileSupported decides between inserting the image directly and looking up its
            // caption file.
            if (panel.dialogs.contentCommitter.isFileSupported(file)) {
                panel.dialogs.showInsertAlert(file.getAbsolutePath(),
                        new FileActionRunnable(FileSelectHandler.this, file,2));
            } else {
                CaptionFiles.findCaptionFile(file,
                        new MessageActionHandler(FileSelectHandler.this, file,4));
            }

        } else if (FileUtils.isTextFile(file)) {
            FileSaver.readText(file,
                    new FileResultCallback(FileSelectHandler.this, file,3));
        } else if (file.exists() && (file
                .getName()
                .toLowerCase()
                .endsWith(".Pdf")
                || file
                .getName()
                .toLowerCase()
                .endsWith(".PDF")
                || file
                .getName()
                .toLowerCase()
                .endsWith(".pdf"))
        ) {
            // Display PDF files in visual preview mode within the side panel
             {
                View pdfContainer = panel.contentView.
                        findViewById(R.id.rlPdfContent);
                pdfContainer.setVisibility(View.VISIBLE);
                RecyclerView rvPdfPreview = panel.contentView.
                        findViewById(R.id.rvPdfPreview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        panel.context, LinearLayoutManager.VERTICAL, false);
                rvPdfPreview.setLayoutManager(layoutManager);

                // Load PDF file and display in preview mode
                {
                    // Set before rendering so that BitmapSaveHandler can later look for "<pdf
                    // path>_caption.txt" beside this PDF.
                    panel.pendingFile = file;

                    // pageListener is created on first use and reused for later PDFs. The
                    // adapter starts empty, so nothing shows until pages are assigned.
                    PdfPreviewAdapter adapter = new PdfPreviewAdapter(
                            panel.deviceHelper,
                            new LinkedList<>(),
                            panel.pageListener == null ? (
                                    panel.pageListener = new BitmapSaveHandler(panel)) : panel.pageListener);

                    rvPdfPreview.setAdapter(adapter);
                    try (ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(
                                file, ParcelFileDescriptor.MODE_READ_ONLY);
                         PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor)) {
                        // Every page is rendered on this thread before any of them shows. At
                        // ARGB_8888 an A4 page of 595×842 points takes about 2 MB, so 50 pages
                        // need about 100 MB; running out of memory goes to the error branch.
                        LinkedList<Bitmap> bitmaps = new LinkedList<>();
                        // Process each page of the PDF
                        for (int i = 0, n = pdfRenderer.getPageCount(); i < n; i++) {
                            PdfRenderer.Page page = pdfRenderer.openPage(i);

                            Bitmap bitmap = Bitmap.createBitmap(
                                    page.getWidth(),
                                    page.getHeight(),
                                    Bitmap.Config.ARGB_8888);

                            // Fill with white background (PDF may have transparent areas)
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0, 0, null);

                            // Render the page to bitmap
                            page.render(bitmap, null, null,
                                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                            bitmaps.add(bitmap);

                            // PdfRenderer allows only one open page at a time, so each page is
                            // closed before the next openPage.
                            page.close();
                        }
                        // Pages are assigned only after the loop finishes. An exception partway
                        // through discards the pages already rendered and goes to the error
                        // branch.
                        adapter.pages = bitmaps;
                        try {
                            // Refresh errors are swallowed so they do not trigger the PDF
                            // extraction error dialog.
                            adapter.notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception | OutOfMemoryError any) {
                        // getLocalizedMessage may return null, and that null is passed on as the
                        // message text.
                        pdfContainer.setVisibility(View.GONE);
                        panel.dialogs.showMessage(
                                "Error Pdf Extraction",
                                any.getLocalizedMessage(),
                                "Close"
                        );
                    }
                }

                // The close button is set up even when rendering failed and the container was
                // hidden.
                FButton closeButton =
                        panel.contentView.findViewById(R.id.tvClosePdf);
                closeButton.setButtonColor(Color.RED);
                closeButton.setTextColor(Color.WHITE);

                closeButton.setOnClickListener(new MenuClickListener(pdfContainer, 2));

            }

        } else {

            // Files that cannot be inserted: offer to open their location or share them
            {
                panel.dialogs.showAlert(
                        "Could not insert it",
                        "Still, you can share it out",
                        "Open file location",
                        new FileOpenRunnable(FileSelectHandler.this, file, 0),
                        "Cancel",
                        null,
                        "Share Out",
                        new ShareFileHandler(FileSelectHandler.this, file, 5)
                );
            }
        }

    }

    /**
     * Handles long press actions on files and folders in the gallery.
     *
     * - Folders: options dialog with a "Locate Containing Folder" action
     * - Images: looked up with their caption file
     * - Text files: loaded
     *
     * @param file The file or folder that was long-pressed
     */
    @Override
    public final void onFileLongPressed(File file) {
        // Long-pressing a file that is neither a folder, an image nor a text file does nothing.
        if (file.isDirectory()) {
            panel.dialogs
                    .showAlert(
                            "Folder Options : "
                                    +
                                    file.getName(),
                            "If you want delete or rename, then 'Locate..' and long press on it.\n" +
                                    "You can also add image, pdf and text files into this folder. And access from here..",
                            "Locate Containing Folder",
                            new GalleryOpenTask(
                                    FileSelectHandler.this,
                                    file,
                                    0
                            ),
                            "Okay",
                            NoOpRunnable.instance,
                            "",
                            null
                    );
        } else if (FileUtils.isImageFile(file)) {
            // Unlike a plain click, an image is never offered for direct insertion here. It always
            // goes through the caption lookup.
            CaptionFiles.findCaptionFile(file, new CaptionEventWriter(FileSelectHandler.this,file));

        } else if (FileUtils.isTextFile(file)) {
            FileSaver.readText(file,
                    new ContentLoaderTask(
                            FileSelectHandler.this, file, 3));

        }
    }

    /**
     * Constructor for FileSelectHandler.
     *
     * @param panel The parent FilesGalleryPopup instance
     */
    public FileSelectHandler(FilesGalleryPopup panel) {
        this.panel = panel;
    }
}
