/*
 * Colors the positive and negative buttons of an AppCompat alert dialog blue as soon as the dialog
 * is shown.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class AppCompatDialogColorizer implements DialogInterface.OnShowListener {
  public final AlertDialog dialog;

  public AppCompatDialogColorizer(AlertDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * The held dialog is used rather than the argument, and its buttons are looked up only once the
   * dialog is shown. "#0000ff" parses to opaque blue.
   */
  @Override public void onShow(DialogInterface dialog1) {
    Button btn;

    btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    btn.setTextColor(Color.parseColor("#0000ff"));
    btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    btn.setTextColor(Color.parseColor("#0000ff"));
  }
}
