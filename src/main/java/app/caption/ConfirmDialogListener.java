/*
 * Dialog button handler whose action depends on kind. Kind 0 copies the gallery's shared URI into
 * a temp file. Only if that copy succeeds does it open the cloud notes screen on a file URI for
 * that temp file, with the shared text, and close the gallery. Any other kind opens
 * PremiumOptionsChooserAct in a new task.
 */
package app.caption;

import android.content.DialogInterface;
import android.net.Uri;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import com.obbeFen.common.launcher.FazlBaseAct;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct host;
    public final int kind;

    public ConfirmDialogListener(FazlBaseAct host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each branch casts host to the type it needs. Kind 0 requires an ImageGalleryAct host and
        // every other kind a PremiumOptionsChooserAct.
        switch (kind) {
            case 0: {
                ImageGalleryAct activity = (ImageGalleryAct) host;
                if (activity.copyUriToTempFile(activity.sharedUri)) {
                    Uri parsedUri = Uri.fromFile(ImageFileUtils.getCloudTempFile(activity.ctx));
                    CloudNotesAct.launch(activity.ctx, parsedUri, activity.sharedText);
                    activity.finish();
                }
                break;
            }
            default:
                ((PremiumOptionsChooserAct) host).helper.openActivityInNewTask(PremiumOptionsChooserAct.class);
                break;
        }
    }
}
