/*
 * Click handler that hides the gallery activity's Save Here control, then starts the file-name
 * flow of FileNameDialogListener with the activity's shared text.
 */
package app.keyboard2;

import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

import app.caption.FileNameDialogListener;

/**
 * "Save Here" for text shared into the gallery (kind 1): asks for a file name, proposed from the
 * start of the text, and saves the text as a .txt file in the folder now open.
 */
public final class SaveHereClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final int kind;

    public SaveHereClickListener(ImageGalleryAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.setSaveHereVisible(false);
        // The dialog listener's onClick is called directly, with a null dialog and index 0, so the
        // flow runs without an existing dialog.
        new FileNameDialogListener(activity, activity.sharedText).onClick(null, 0);
    }
}
