/*
 * An EditText that calls one optional listener whenever the cursor moves or the selected range
 * changes. The listener is set through setChangeListener or the public field and stays null until
 * then.
 */
package com.obbeFen.common.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTSelectionChange  extends AppCompatEditText {
    public SelectionListener listener;

    public interface SelectionListener {
        void onChanged();
    }

    public EditTSelectionChange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null)
            selectionListener.onChanged();
    }

    public void setChangeListener(SelectionListener listener) {
        this.listener = listener;
    }
}
