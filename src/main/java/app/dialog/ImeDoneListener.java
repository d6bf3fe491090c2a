/*
 * Lets the IME Done key submit showInputDialog's field, with the same trimming and empty check as
 * the Confirm button, and then closes the dialog.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AppHelper.InputCallback;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final AppHelper mHelper;
    public final AutoCompleteTextView mET;
    public final AlertDialog mDialog;
    public final InputCallback mCallback;

    public ImeDoneListener(AppHelper helper, AutoCompleteTextView input, InputCallback callback, AlertDialog dialog) {
        mHelper = helper;
        mET = input;
        mCallback = callback;
        mDialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // showInputDialog registers the done label with this action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final String value = mET.getText().toString().trim();
            if (value.equals("")) {
                mET.setError("Please enter Something");
                mHelper.showToast("Empty ?", 1);
            } else {
                mCallback.onSubmit(value);
            }
            mHelper.hideKeyboard(mET);
            // The dialog is dismissed even when the text was empty, right after the error marker
            // and toast are shown.
            mDialog.dismiss();
        }
        // Returning true for every action, not only Done, marks each editor action as handled, so
        // the IME's default handling never runs.
        return true;
    }
}
