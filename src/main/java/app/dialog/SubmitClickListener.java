/*
 * Handles a dialog button the same way ConfirmClickListener does: trims the field's text and
 * reports it through onSubmit when it is non-empty. Otherwise it marks the field and shows an
 * "Empty ?" toast. The keyboard is hidden either way.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import app.dialog.AppHelper.InputCallback;

public final class SubmitClickListener implements DialogInterface.OnClickListener {
    public final AppHelper helper;
    public final AutoCompleteTextView input;
    public final InputCallback callback;

    public SubmitClickListener(
            AppHelper helper,
            AutoCompleteTextView input,
            InputCallback callback
    ) {
        this.helper = helper;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String value = input.getText().toString().trim();
        if (value.equals("")) {
            input.setError("Please enter Something");
            helper.showToast("Empty ?", 1);
        } else {
            // Only non-empty trimmed text reaches the callback; for example, "  hi " arrives as
            // "hi".
            callback.onSubmit(value);
        }
        helper.hideKeyboard(input);
    }
}
