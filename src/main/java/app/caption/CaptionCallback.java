package app.caption;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.FileAdapter;

import java.io.File;

/**
 * Fills the caption text of a FileAdapter folder row when the lookup completes. It attaches a
 * click listener that carries the result.
 */
public final class CaptionCallback implements CaptionFiles.FileCallback {
    public final FileAdapter.CaptionFolderViewHolder holder;
    public final FileAdapter adapter;
    public final File file;
    public final int position;

    public CaptionCallback(FileAdapter fileAdapter, File file, FileAdapter.CaptionFolderViewHolder captionFolderViewHolder, int i) {
        this.adapter = fileAdapter;
        this.file = file;
        this.holder = captionFolderViewHolder;
        this.position = i;
    }

    @Override
    public final void onResult(boolean found, boolean fromFolder, String caption, File captionFile) {
        FileAdapter fileAdapter = this.adapter;
        File file2 = this.file;
        FileAdapter.CaptionFolderViewHolder captionFolderViewHolder = this.holder;
        int i = this.position;
        GalleryItemData galleryItemData = new GalleryItemData(file2, found, captionFile, fromFolder, caption);
        String text;
        // Both found cases add a prefix to the caption, and fromFolder chooses the label wording
        // and color. Not found shows the tap prompt instead.
        if (found) {
            String prefix;
            if (fromFolder) {
                captionFolderViewHolder.captionText.setTextColor(0xFF007777);
                prefix = "\uD83D\uDCC1 Folder Default:\n";
            } else {
                captionFolderViewHolder.captionText.setTextColor(0xFF770077);
                prefix = "\uD83D\uDCC1 Folder Default Caption:\n";
            }
            text = prefix + caption;
        } else {
            captionFolderViewHolder.captionText.setTextColor(0xFF777700);
            text = " + Tap here to add Caption Text";
        }
        captionFolderViewHolder.captionText.setText(text);
        // A new listener is made on every result, so a tap acts on the latest lookup data.
        captionFolderViewHolder.captionText.setOnClickListener(new FolderCaptionClickListener(fileAdapter, captionFolderViewHolder, galleryItemData, i));
    }
}
