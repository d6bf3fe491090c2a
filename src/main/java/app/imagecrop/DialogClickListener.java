/*
 * Dialog button handler that runs one of two actions on the activity given at construction, chosen
 * by an integer code; the dialog and the button index are ignored.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.app.common.images.ImageChoseCropAct;
import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import com.obbeFen.common.launcher.FazlBaseAct;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final FazlBaseAct activity;
    public final int action;

    public DialogClickListener(FazlBaseAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 needs an ImageChoseCropAct and any other value needs a
        // PremiumOptionsChooserAct, or the cast throws ClassCastException.
        switch (this.action) {
            case 0:
                ((ImageChoseCropAct) this.activity).finish();
                return;
            default:
                PremiumOptionsChooserAct premiumAct = (PremiumOptionsChooserAct) this.activity;
                premiumAct.onOptionConfirmed(premiumAct);
                return;
        }
    }
}
