/*
 * Handles the result of a caption lookup for one folder row. It picks a text color and a label
 * depending on whether a caption was found and whether it came from the folder. It writes that
 * label to the row and attaches a click listener that carries the lookup result.
 */
package app.caption;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.FileAdapter;

import java.io.File;

public final class CaptionCallback implements CaptionFiles.FileCallback {
    public final FileAdapter.CaptionFolderViewHolder holder;
    public final FileAdapter adapter;
    public final File file;
    public final int position;

    public CaptionCallback(FileAdapter adapter, File file, FileAdapter.CaptionFolderViewHolder holder, int position) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onResult(boolean found, boolean fromFolder, String caption, File captionFile) {
        // The lookup result is bundled so that the click listener receives the same file, found
        // flag, caption file, source flag and caption text.
        GalleryItemData galleryItemData = new GalleryItemData(file, found, captionFile, fromFolder, caption);
        String text;
        if (found) {
            String prefix;
            if (fromFolder) {
                holder.captionText.setTextColor(0xFF007777);
                prefix = "\uD83D\uDCC1 Folder Default:\n";
            } else {
                holder.captionText.setTextColor(0xFF770077);
                prefix = "\uD83D\uDCC1 Folder Default Caption:\n";
            }
            text = prefix + caption;
        } else {
            holder.captionText.setTextColor(0xFF777700);
            text = " + Tap here to add Caption Text";
        }
        holder.captionText.setText(text);
        // The listener is replaced on every result, so a recycled holder never keeps the click
        // data of the row it showed before.
        holder.captionText.setOnClickListener(new FolderCaptionClickListener(adapter, holder, galleryItemData, position));
    }
}
