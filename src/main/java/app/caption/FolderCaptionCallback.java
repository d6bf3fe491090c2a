/*
 * One caption-lookup callback serves two adapters, chosen by kind. Kind 0 fills a file row of
 * FileAdapter, and any other value fills a folder row of CaptionFileAdapter. In both branches, the
 * found and fromFolder flags pick a text color and a label, and a click listener carrying the
 * lookup result is attached. The adapter and holder are kept as general RecyclerView types and
 * cast in each branch, so the caller must pass the pair that matches the kind.
 */
package app.caption;

import androidx.recyclerview.widget.RecyclerView;

import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.FileAdapter;

import java.io.File;

public final class FolderCaptionCallback implements CaptionFiles.FileCallback {
    public final RecyclerView.Adapter adapter;
    public final File file;
    /**
     * Fixed at construction; the casts in onResult throw ClassCastException if the adapter and
     * holder do not match the branch it selects.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    @Override
    public final void onResult(boolean found, boolean fromFolder, String caption, File captionFile) {
        String folderDefault = "\uD83D\uDCC1 Folder Default:\n";
        String tapToAdd = " + Tap here to add Caption Text";
        switch (kind) {
            case 0: {
                FileAdapter adapter = (FileAdapter) this.adapter;
                File rowFile = this.file;
                FileAdapter.CaptionFileViewHolder fileHolder = (FileAdapter.CaptionFileViewHolder) this.holder;
                int position = this.position;
                // Caption files themselves get a fixed label instead of a lookup. The exact name
                // folder_caption.txt is tested first, because it also ends with _caption.txt and
                // would otherwise match the next branch.
                if (rowFile.getName().equals("folder_caption.txt")) {
                    fileHolder.captionText.setTextColor(0xFFFF0000);
                    fileHolder.captionText.setText("This is Folder Caption File.\nApplies to all files in this folder.");
                } else if (rowFile.getName().endsWith("_caption.txt")) {
                    fileHolder.captionText.setTextColor(0xFFFF0000);
                    // Example: photo.jpg_caption.txt becomes photo.jpg; replace removes every
                    // occurrence of the text, not only the suffix.
                    String name = rowFile.getName().replace("_caption.txt", "");
                    fileHolder.captionText.setText("This is a Caption File for the file named :'" + name
                            + "'..\n\nYou can also share this separately.");
                    // Per-file caption rows are dimmed to 40% opacity; neither of these two label
                    // branches attaches a click listener.
                    fileHolder.mainLayout.setAlpha(0.4f);
                } else {
                    GalleryItemData galleryItemData = new GalleryItemData(rowFile, found, captionFile, fromFolder, caption);
                    if (found) {
                        // A caption belonging to the file itself is shown bare, while a
                        // folder-wide default gets the folder prefix.
                        if (!fromFolder) {
                            fileHolder.captionText.setTextColor(0xFF770077);
                            fileHolder.captionText.setText(caption);
                        } else {
                            fileHolder.captionText.setTextColor(0xFF007777);
                            fileHolder.captionText.setText(folderDefault + caption);
                        }
                    } else {
                        fileHolder.captionText.setTextColor(0xFF777700);
                        fileHolder.captionText.setText(tapToAdd);
                    }
                    fileHolder.captionText.setOnClickListener(new ItemClickListener(adapter, fileHolder, galleryItemData, position));
                }
                // Returning here keeps the kind 0 branch from falling through into the other
                // adapter's casts.
                return;
            }
            default: {
                // Unlike kind 0, caption file names get no special handling here; every row gets a
                // label and a listener.
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) this.adapter;
                File rowFile = this.file;
                CaptionFileAdapter.CaptionFolderHolder folderHolder = (CaptionFileAdapter.CaptionFolderHolder) this.holder;
                int position = this.position;
                GalleryItemData galleryItemData = new GalleryItemData(rowFile, found, captionFile, fromFolder, caption);
                String text;
                if (found) {
                    if (fromFolder) {
                        folderHolder.captionText.setTextColor(0xFF007777);
                        text = folderDefault + caption;
                    } else {
                        folderHolder.captionText.setTextColor(0xFF770077);
                        // A caption that does not come from the folder gets its own folder prefix
                        // here instead of being shown bare.
                        text = "\uD83D\uDCC1 Folder Caption:\n" + caption;
                    }
                } else {
                    folderHolder.captionText.setTextColor(0xFF777700);
                    text = tapToAdd;
                }
                folderHolder.captionText.setText(text);
                folderHolder.captionText.setOnClickListener(new ItemActionClickListener(captionAdapter, folderHolder, galleryItemData, position));
                return;
            }
        }
    }

    public FolderCaptionCallback(RecyclerView.Adapter adapter, File file, RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.position = position;
    }
}
