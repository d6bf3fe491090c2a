/*
 * Pairs a file with a text, starting with an empty text and no file.
 */
package app.caption;

import java.io.File;

public final class SelectedFile {
    public String text;
    public File file;

    public SelectedFile() {
        this.text = "";
        this.file = null;
    }
}
