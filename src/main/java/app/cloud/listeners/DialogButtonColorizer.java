/*
 * Colors the positive and negative buttons of a framework (android.app) alert dialog blue when it
 * is shown.
 */
package app.cloud.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
  public final AlertDialog dialog;

  public DialogButtonColorizer(AlertDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Buttons are read from the held dialog after show. "#0000ff" is opaque blue.
   */
  @Override public void onShow(DialogInterface dialog1) {
    Button btn;

    btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    btn.setTextColor(Color.parseColor("#0000ff"));
    btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    btn.setTextColor(Color.parseColor("#0000ff"));
  }
}
