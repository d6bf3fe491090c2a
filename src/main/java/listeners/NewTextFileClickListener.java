/*
 * Dialog button handler that prompts for a file name through the activity's AppHelper input
 * dialog; NameInputCallback does the creating.
 */
package listeners;

import android.content.DialogInterface;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.FazlBaseAct;

import app.caption.NameInputCallback;

/**
 * The "New" button of the "Add Text File" chooser (kind 3): asks for a name and creates an empty
 * text file in the gallery's current folder.
 */
public final class NewTextFileClickListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct activity;
    public final int kind;

    public NewTextFileClickListener(FazlBaseAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity must really be an ImageGalleryAct; any other FazlBaseAct fails this cast.
        ImageGalleryAct gallery = (ImageGalleryAct) activity;
        // Starts with empty text; the two strings are the hint and the title, and
        // NameInputCallback receives the name entered.
        gallery.utils.showInputDialog("", "Enter File name Here..", "Enter File name", new NameInputCallback(gallery));
    }
}
