/*
 * Immutable value holding a gallery row's file and the outcome of its caption lookup; every field
 * is final and set once in the constructor.
 */
package app.caption;

import java.io.File;

/**
 * One gallery row with the result of its caption lookup: the file, whether a caption was found,
 * the caption file, whether it is the folder's caption, and its text. source is the file itself.
 */
public final class GalleryItemData {
    public final File file;
    public final File source;
    public final boolean hasCaption;
    public final File captionFile;
    public final boolean folderCaption;
    public final String captionText;

    public GalleryItemData(File file, boolean hasCaption, File captionFile, boolean folderCaption, String captionText) {
        this.file = file;
        // source is the same reference as file; AddFolderCaptionListener reads source to locate
        // the caption.
        this.source = file;
        this.hasCaption = hasCaption;
        this.captionFile = captionFile;
        this.folderCaption = folderCaption;
        this.captionText = captionText;
    }
}
