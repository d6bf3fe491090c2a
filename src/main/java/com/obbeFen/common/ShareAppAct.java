/*
 * Has no screen of its own: on creation it asks AppHelper to run shareApp and then finishes at
 * once.
 */
package com.obbeFen.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppHelper;

public class ShareAppAct extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper appHelper = new AppHelper(this);
        appHelper.shareApp();
        finish();
    }
}
