/*
 * Turns a caption text into a saved text file. The dialog click opens a name prompt pre-filled
 * from the caption. Submitting writes the caption into the gallery's current folder as the entered
 * name plus .txt.
 */
package app.caption;

import android.content.DialogInterface;

import app.dialog.AppHelper;
import ads.rewarded.SaveNameListener;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

public final class FileNameDialogListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final String captionText;

    /**
     * Declared as an inner, non-static class so it can read the outer listener's activity and
     * captionText; SaveNameListener receives the outer instance.
     */
    class NameCallback implements AppHelper.InputCallback {
        NameCallback() {
        }

        @Override
        public void onSubmit(String name) {
            ImageFileUtils.writeTextFile(FileNameDialogListener.this.activity.currentFolder, name + ".txt", FileNameDialogListener.this.captionText, new SaveNameListener(FileNameDialogListener.this));
        }

        @Override
        public void onCancel() {
            FileNameDialogListener.this.activity.utils.showAlert("");
        }
    }

    public FileNameDialogListener(ImageGalleryAct activity, String captionText) {
        this.activity = activity;
        this.captionText = captionText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String suggestedName = this.captionText;
        // Example: a 50-character caption is cut to its first 20 characters, and any newline among
        // them becomes a space, so the suggested name fits on one line.
        if (suggestedName.length() > 20) {
            suggestedName = suggestedName.substring(0, 20);
        }
        if (suggestedName.contains("\n")) {
            suggestedName = suggestedName.replaceAll("\n", " ");
        }
        this.activity.utils.showInputDialog(suggestedName, "Enter File name Here..", "Enter File name", new NameCallback());
    }
}
