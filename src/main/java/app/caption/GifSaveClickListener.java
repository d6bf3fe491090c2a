/*
 * Copies the content at a shared URI byte for byte into a new .gif file in the gallery's current
 * folder. On success it clears the shared state, hides the save-here control and reopens the
 * folder. Any exception is shown as an alert, followed by a failure toast.
 */
package app.caption;

import android.net.Uri;
import android.view.View;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class GifSaveClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final Uri uri;

    public GifSaveClickListener(ImageGalleryAct activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        // The target file name is built from a timestamp, and the file is also kept on the
        // activity as outputFile.
        this.activity.outputFile = ImageFileUtils.childFile(this.activity.currentFolder, this.activity.utils.getTimestamp(), ".gif");
        boolean saved;
        try {
            try (InputStream input = this.activity.getContentResolver().openInputStream(this.uri);
                 FileOutputStream outputStream = new FileOutputStream(this.activity.outputFile)) {
                // Copies in 1024-byte chunks until read returns -1; only the bytes actually read
                // are written, so the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
            this.activity.setSaveHereVisible(false);
            this.activity.pdfUri = null;
            saved = true;
        } catch (Exception e) {
            this.activity.utils.showAlert(e.getMessage());
            saved = false;
        }
        if (saved) {
            this.activity.utils.showToast("Saved", 1);
            this.activity.sharedUri = null;
            this.activity.openFolder(this.activity.currentFolder);
            this.activity.setSaveHereVisible(false);
            return;
        }
        this.activity.utils.showToast("Something went wrong", 1);
    }
}
