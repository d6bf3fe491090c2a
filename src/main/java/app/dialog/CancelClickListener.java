/*
 * Handles the Cancel button of showInputDialog: hides the keyboard for the field, tells the caller
 * through onCancel, then cancels the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import app.dialog.AppHelper.InputCallback;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AppHelper mHelper;
    public final AutoCompleteTextView mET;
    public final InputCallback mCallback;

    public CancelClickListener(AppHelper helper, AutoCompleteTextView input, InputCallback callback) {
        mHelper = helper;
        mET = input;
        mCallback = callback;
    }

    /**
     * The keyboard is hidden while the field is still attached to the dialog's window, before
     * cancel removes that window.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        mHelper.hideKeyboard(mET);
        mCallback.onCancel();
        dialog.cancel();
    }
}
