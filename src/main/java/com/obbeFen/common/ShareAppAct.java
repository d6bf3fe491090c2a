package com.obbeFen.common;

import android.os.Bundle;

import f.h_2;

import app.dialog.AppHelper;

/**
 * Has no screen of its own. It starts the share flow and then finishes at once.
 */
public class ShareAppAct extends h_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper appHelper = new AppHelper(this);
        appHelper.shareApp();
        finish();
    }
}
