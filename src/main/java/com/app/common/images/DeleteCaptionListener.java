/*
 * Deletes the given caption file when its dialog button is pressed. If File.delete succeeds, it
 * shows a toast and closes the viewer activity, reached through the owning menu listener. If
 * delete returns false, it shows an error alert.
 */
package com.app.common.images;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public final class DeleteCaptionListener implements DialogInterface.OnClickListener {
    public final File captionFile;
    public final CaptionMenuClickListener owner;

    public DeleteCaptionListener(CaptionMenuClickListener owner, File captionFile) {
        this.owner = owner;
        this.captionFile = captionFile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // File.delete reports a missing or undeletable file by returning false, not by throwing.
        boolean ok = captionFile.delete();
        if (ok) {
            owner.owner.activity.utils.showToast("Caption File deleted", Toast.LENGTH_LONG);
            owner.owner.activity.finish();
        } else {
            owner.owner.activity.utils.showAlert("Some thing went wrong");
        }
    }
}
