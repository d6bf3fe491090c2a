package app.cloud.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Makes the keyboard's Done action press the dialog's positive button.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {
  public final AlertDialog dialog;

  public EditorDoneListener(AlertDialog d) {
    this.dialog = d;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    // Returns true for every action, so the event is reported as handled even when it is not Done.
    return true;
  }
}
