/*
 * On a long press over a caption view, shows a toast saying whether a file or a folder caption is
 * being edited, opens the text editor on the given file's absolute path, then finishes the gallery
 * activity.
 */
package com.app.common.images;

import android.view.View;
import android.widget.Toast;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;

public final class CaptionLongClickListener implements View.OnLongClickListener {
    public final ImgViewMainAct.PhotoPagerAdapter owner;
    public final boolean isFolder;
    public final File file;

    public CaptionLongClickListener(ImgViewMainAct.PhotoPagerAdapter owner, boolean isFolder, File file) {
        this.owner = owner;
        this.isFolder = isFolder;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!isFolder) {
            owner.activity.utils.showToast("File Caption Editing", Toast.LENGTH_LONG);
        } else {
            owner.activity.utils.showToast("Folder Caption Editing", Toast.LENGTH_LONG);
        }
        TextFileEditorForGalleryAct.launchWithPath(owner.activity.ctx, file.getAbsolutePath());
        owner.activity.finish();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
