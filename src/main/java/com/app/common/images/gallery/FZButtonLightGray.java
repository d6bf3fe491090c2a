/*
 * An FButton that is given a light gray button colour as soon as it is inflated from layout XML.
 */
package com.app.common.images.gallery;

import android.content.Context;
import android.util.AttributeSet;

import info.hoang8f.widget.FButton;

public class FZButtonLightGray extends FButton {

    public FZButtonLightGray(Context context, AttributeSet attr) {
        super(context, attr);
        // #DDDDDD
        setButtonColor(-2236963);
    }
}
