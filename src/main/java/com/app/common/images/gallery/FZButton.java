/*
 * An FButton that sets one fixed button colour as soon as it is inflated.
 */
package com.app.common.images.gallery;

import android.content.Context;
import android.util.AttributeSet;

import info.hoang8f.widget.FButton;

public class FZButton extends FButton {

    public FZButton(Context context, AttributeSet attr) {
        super(context, attr);
        setButtonColor(-10592672);
    }
}
