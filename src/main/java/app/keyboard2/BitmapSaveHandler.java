/*
 * Takes a rendered PDF page bitmap from the preview adapter, writes it as a JPEG into a temporary
 * image file, and then asks the user what to do with it. It reads the panel's pendingFile, which
 * is the PDF last opened in the gallery, to find a caption text file beside it. It then uses the
 * panel's dialogs to show an insert prompt, a share prompt or an error message.
 */
package app.keyboard2;

import android.graphics.Bitmap;

import com.app.common.images.ImageFileUtils;
import app.caption.PdfPreviewAdapter;

import app.actions.FileActionRunnable;
import app.callbacks.PdfCaptionCopyCallback;
import app.imageactions.InsertImageRunnable;
import app.imageactions.ShareImageRunnable;
import app.storage.FileSaver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a PDF page bitmap as a JPEG file and offers to insert or share it.
 */
public final class BitmapSaveHandler implements PdfPreviewAdapter.PageActionListener {
    public final FilesGalleryPopup panel;

    public BitmapSaveHandler(FilesGalleryPopup panel) {
        this.panel = panel;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // A failed write leaves dst null, which leads to the error message further down, but the
        // caption lookup still runs either way.
        File dst = ImageFileUtils.getTemporaryImageFile(panel.context);
        String captionFilePath = null;
        try {
            OutputStream out = new BufferedOutputStream( new FileOutputStream(dst));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            panel.deviceHelper.logDebug(e.getMessage());
            dst = null;
        }

        if (this.panel.pendingFile != null) {
            // The caption file sits next to the PDF, with a suffix added to the full name, so
            // /x/doc.pdf is paired with /x/doc.pdf_caption.txt.
            captionFilePath = this.panel.pendingFile.getAbsolutePath() + "_caption.txt";
            if (!new File(captionFilePath).exists()) {
                captionFilePath = null;
            }
            if (captionFilePath != null) {
                FileSaver.readText(
                        new File(captionFilePath),
                        new PdfCaptionCopyCallback(BitmapSaveHandler.this));
            }
        }

        if (dst != null && dst.exists()) {
            // check whether the current editor supports the image
            if (panel.dialogs.contentCommitter.isFileSupported(dst)) {
                panel.dialogs
                        .showInsertAlert(dst.getAbsolutePath(),
                                new InsertImageRunnable(
                                        BitmapSaveHandler.this,
                                        dst, 3));
            } else {
                panel.dialogs
                        .showAlert("Editor not supports Image",
                                "current editor not supports the image, so you can share it to out ",
                                "Share it Out",
                                new ShareImageRunnable(
                                        BitmapSaveHandler.this,
                                        dst, 2
                                ),
                                "Cancel",
                                null,
                                "Share Out",
                                new FileActionRunnable(
                                        BitmapSaveHandler.this,
                                        dst, 4)
                        );
            }
        } else panel.dialogs
                .showMessage("Error Image Saving", "", "Okay");
    }

}
