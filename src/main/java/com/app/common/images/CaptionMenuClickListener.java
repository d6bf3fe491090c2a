/*
 * On tap, builds an alert dialog that shows the caption text, with buttons that depend on whether
 * the caption belongs to a file or a folder. For a file, the positive button opens the caption
 * file for editing and the negative button deletes it. For a folder, the positive button edits the
 * folder caption, and the negative button is labelled to add a file caption and receives
 * folderFile. Every button handler is given this instance along with its target file.
 */
package com.app.common.images;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.imagecrop.CaptionDeleteListener;
import app.imagecrop.ImageActionListener;
import app.imagecrop.OpenTextFileListener;
import app.imagecrop.TextEditClickListener;

public final class CaptionMenuClickListener implements View.OnClickListener {
    public final ImgViewMainAct.PhotoPagerAdapter owner;
    public final boolean isFolder;
    public final String caption;
    public final File file;
    /**
     * Read only in the folder branch, where it becomes the target of the add-file-caption action.
     */
    public final File folderFile;

    public CaptionMenuClickListener(ImgViewMainAct.PhotoPagerAdapter owner, boolean isFolder, String caption, File file, File folderFile) {
        super();
        this.owner = owner;
        this.isFolder = isFolder;
        this.caption = caption;
        this.file = file;
        this.folderFile = folderFile;
    }

    @Override
    public final void onClick(View v) {
        // Only a default: both branches overwrite it before it reaches the negative button.
        String text = "Cancel";
        DialogInterface.OnClickListener listener = null;
        AlertDialog.Builder dialog = null;
        if (!isFolder) {
            dialog = new AlertDialog.Builder(owner.activity.ctx);
            dialog.setTitle("Caption: ");
            dialog.setMessage(caption);
            dialog.setPositiveButton("Edit Caption", new OpenTextFileListener(this, file));
            listener = new CaptionDeleteListener(this, file, 0);
            text = "Delete Caption File";
        } else {
            dialog = new AlertDialog.Builder(owner.activity.ctx);
            dialog.setTitle("📁 Folder Caption: ");
            dialog.setMessage(caption);
            dialog.setPositiveButton("📁 Edit Folder Caption", new TextEditClickListener(this, file, 0));
            listener = new ImageActionListener(this, folderFile, 0);
            text = "+ Add File Caption";
        }
        // The negative button's label and handler come from whichever branch ran. The neutral
        // Cancel has a null listener, so pressing it only dismisses the dialog.
        dialog.setNegativeButton(text, listener);
        dialog.setNeutralButton("Cancel", null);
        dialog.create().show();
    }
}
