/*
 * Forwards a long press on a CaptionFileAdapter item to its listener, cast to FileSelectHandler,
 * as onFileLongPressed with the item's file.
 */
package app.caption;

import android.view.View;

import java.io.File;

import app.keyboard2.FileSelectHandler;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final CaptionFileAdapter owner;
    public final File file;
    public final int position;

    public FolderLongClickListener(CaptionFileAdapter owner, File file, int position) {
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        ((FileSelectHandler) owner.listener).onFileLongPressed(file);

        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
