/*
 * Colors the buttons of one androidx AlertDialog when it is shown: positive and neutral green,
 * negative red.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dlgAlert;

    public ButtonColorListener(AlertDialog dlgAlert) {
        this.dlgAlert = dlgAlert;
    }

    /**
     * Runs on show because the dialog's buttons exist only from then on. Each getButton result is
     * used directly, so the dialog is expected to have all three buttons.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dlgAlert.getButton(
                AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.parseColor("#00ff00"));
        Button negativeButton = dlgAlert.getButton(
                AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.parseColor("#ff0000"));
        Button neutralButton = dlgAlert.getButton(
                AlertDialog.BUTTON_NEUTRAL);
        neutralButton.setTextColor(Color.parseColor("#00ff00"));
    }
}
