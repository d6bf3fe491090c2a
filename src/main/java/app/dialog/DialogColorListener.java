/*
 * Colors an alert dialog's positive, negative and neutral buttons once it is shown, for either of
 * the two AlertDialog classes chosen by variant.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

public final class DialogColorListener implements DialogInterface.OnShowListener {
    /**
     * 0 selects the androidx AlertDialog and any other value the platform android.app.AlertDialog.
     * The cast must match the dialog's real class, or onShow throws ClassCastException.
     */
    public final int variant;
    /**
     * Held as the shared Dialog base type so that one listener can serve both dialog classes.
     */
    public final Dialog dlgAlert;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (variant) {
            case 0:
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dlgAlert;
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.parseColor("#00ff00"));
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(Color.parseColor("#ff0000"));
                Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                neutralButton.setTextColor(Color.parseColor("#00ff00"));
                break;
            default:
                // Platform dialogs get a darker green positive button; the negative and neutral
                // colors match variant 0.
                AlertDialog platformDialog = (AlertDialog) dlgAlert;
                Button platformPositive = platformDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                platformPositive.setTextColor(Color.parseColor("#007000"));
                Button platformNegative = platformDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                platformNegative.setTextColor(Color.parseColor("#ff0000"));
                Button platformNeutral = platformDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                platformNeutral.setTextColor(Color.parseColor("#00ff00"));
                break;
        }
    }

    public DialogColorListener(Dialog dlgAlert, int variant) {
        this.variant = variant;
        this.dlgAlert = dlgAlert;
    }
}
