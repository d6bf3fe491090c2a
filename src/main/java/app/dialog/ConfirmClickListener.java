/*
 * Handles the Confirm button of showInputDialog by validating the trimmed field text and passing
 * it on to the caller.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import app.dialog.AppHelper.InputCallback;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AppHelper mHelper;
    public final AutoCompleteTextView mET;
    public final InputCallback mCallback;

    public ConfirmClickListener(
            AppHelper helper, AutoCompleteTextView input, InputCallback callback) {
        mHelper = helper;
        mET = input;
        mCallback = callback;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming makes whitespace-only input such as "   " count as empty. Empty input gets an
        // error marker and an "Empty ?" toast, and onSubmit is not called. The keyboard is hidden
        // in either case.
        final String value = mET.getText().toString().trim();
        if (value.equals("")) {
            mET.setError("Please enter Something");
            mHelper.showToast("Empty ?", 1);
        } else {
            mCallback.onSubmit(value);
        }
        mHelper.hideKeyboard(mET);
    }
}
