/*
 * Cancel listener that asks the CloudNotesAct's utils to hide the soft keyboard.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNotesAct;

/**
 * Hides the keyboard when the dialog is cancelled by back or an outside touch. A button click
 * dismisses the dialog without calling this.
 */
public final class HideKeyboardOnCancel implements DialogInterface.OnCancelListener {
  public final CloudNotesAct activity;

  public HideKeyboardOnCancel(CloudNotesAct act) {
    this.activity = act;
  }

  @Override public void onCancel(DialogInterface dialog) {
    // Passes the activity field of CloudNotesAct, not the CloudNotesAct object itself.
    activity.utils.hideKeyboardForActivity(activity.activity);
  }
}
