/*
 * Handles clicks in three kinds of dialog, where mode decides how host is cast. Mode 0 hides the
 * keyboard and cancels the notes dialog. Mode 1 routes a choice about content shared into the
 * gallery. Any other mode asks the premium chooser to load a rewarded ad.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.net.Uri;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import com.obbeFen.common.launcher.FazlBaseAct;

import java.util.ArrayList;
import java.util.Objects;

public final class DialogActionClick implements DialogInterface.OnClickListener {

    public final int mode;
    public final FazlBaseAct host;

    public DialogActionClick(FazlBaseAct host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                CloudNotesAct activity = (CloudNotesAct) host;
                activity.utils.hideKeyboardForActivity(activity.activity);
                dialog.cancel();
                break;
            case 1:
                ImageGalleryAct act = (ImageGalleryAct) host;
                Objects.requireNonNull(act);

                // which is the index of the tapped item. 0 imports the shared image alone and
                // drops the shared text. 1 saves only the text and drops the image. 2 imports the
                // image and keeps the text for a caption. Any other value does nothing.
                if (which == 0) {
                    act.sharedText = "";
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(act.sharedUri);
                    act.importImages(list);
                    // sharedUri is cleared only after it has been put in the list handed to
                    // importImages.
                    act.sharedUri = null;
                } else if (which == 1) {
                    act.sharedUri = null;
                    act.saveSharedText();
                } else if (which == 2) {
                    // Unlike item 0, this keeps sharedText. GalleryViewClick writes it as a
                    // caption while saveTextAsCaption is set.
                    act.saveTextAsCaption = true;
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(act.sharedUri);
                    act.importImages(list);
                    act.sharedUri = null;
                }

                break;
            default:
                PremiumOptionsChooserAct premiumOptionsChooserAct = (PremiumOptionsChooserAct) host;
                premiumOptionsChooserAct.loadRewardedAd(premiumOptionsChooserAct);
                break;
        }

    }
}
