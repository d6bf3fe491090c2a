/*
 * Base activity that the other screens extend. onCreate points ctx, activity and context at the
 * activity itself and builds one AppHelper, AppPrefs, CloudSession and AdManager around it, so
 * subclasses must call super.onCreate before they use any of these fields. It also turns on the
 * action bar's up arrow by default. The two setters change the action bar text and do nothing when
 * the theme gives no action bar.
 */
package com.obbeFen.common.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.app.common.cloud.CloudSession;

import ads.rewarded.AdManager;
import app.dialog.AppHelper;
import app.dialog.AppPrefs;

public class FazlBaseAct extends AppCompatActivity {

    public static final int defaultIndex = 0;
    public static final int MODE = 0;

    public FazlBaseAct ctx;
    public Activity activity;
    public Context context;
    public AppHelper utils;
    public AppPrefs prefs;
    public CloudSession cloud;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three references are this same activity; subclasses use whichever type their call
        // needs.
        ctx = this;
        activity = this;
        context = this;
        // Each helper is created once per onCreate and bound to this activity, so a recreated
        // activity gets fresh helpers.
        utils = new AppHelper(this);
        prefs = new AppPrefs(this);
        cloud = new CloudSession(this);
        adManager = new AdManager(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionTitle(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setActionSubtitle(String subtitle) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setSubtitle(subtitle);
        }
    }
}
