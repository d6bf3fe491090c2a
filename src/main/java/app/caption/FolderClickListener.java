/*
 * Handles taps on a CaptionFileAdapter item: kind 0 passes the item's file to the adapter's
 * listener as a FileSelectHandler, and any other kind only checks that the listener is non-null.
 */
package app.caption;

import android.view.View;

import java.io.File;
import java.util.Objects;

import app.keyboard2.FileSelectHandler;

public final class FolderClickListener implements View.OnClickListener {
    public final CaptionFileAdapter owner;
    public final File file;
    public final int position;
    public final int kind;

    public FolderClickListener(CaptionFileAdapter owner, File file, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((FileSelectHandler) owner.listener).onFileSelected(file);
                break;
            default:
                // A null listener throws NullPointerException; otherwise the tap has no effect.
                Objects.requireNonNull(owner.listener);
                break;
        }
    }
}
