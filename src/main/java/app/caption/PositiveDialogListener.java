/*
 * Dialog button handler whose action depends on kind. Kind 0 reads the clipboard text and shows it
 * in a second dialog. "Proceed to file" passes that same text to FileNameDialogListener, and
 * Cancel just closes the dialog. Any other kind finishes the host, which must then be a
 * PremiumOptionsChooserAct.
 */
package app.caption;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import com.obbeFen.common.launcher.FazlBaseAct;

public final class PositiveDialogListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct host;
    public final int kind;

    public PositiveDialogListener(FazlBaseAct host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ImageGalleryAct activity = (ImageGalleryAct) host;

                // The text is read once here, so the text shown and the text passed on stay the
                // same even if the clipboard changes while the dialog is open.
                String text = activity.utils.deviceHelper.getClipboardText();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
                builder.setTitle("Text found:-");
                builder.setMessage(text);
                builder.setPositiveButton("Proceed to file", new FileNameDialogListener(activity, text));
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                break;
            }
            default:
                ((PremiumOptionsChooserAct) host).finish();
                break;
        }
    }
}
