/*
 * Offers thirteen buttons, each storing a fixed text size through AppPrefs.setTextSize, from 15 to
 * 75 in steps of 5. After each press showTextSize reads the "t_size" value back, toasts it, and
 * closes the activity. The window is sized to 90% of the display width and 80% of its height. The
 * helper field used for the default size comes from BaseActivity, and settings must be built in
 * onCreate before any button can call showTextSize.
 */
package com.obbeFen.common;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;

import app.dialog.AppPrefs;

import app.ui2.BaseActivity;

public class TextSizeActivity extends BaseActivity {

    public final void showTextSize() {
        // default size follows the screen width, but is never below 30
        int defaultSize = helper.screenWidth / 40;
        if (defaultSize < 30) defaultSize = 30;
        // The computed default shows only when nothing is stored under "t_size"; otherwise the
        // stored value is shown as is.
        Toast.makeText(this, "Text size : " + settings.myPrefs.getInt("t_size", defaultSize), Toast.LENGTH_SHORT).show();
        finish();
    }
    /**
     * Created in onCreate; every button handler and showTextSize depend on it.
     */
    public AppPrefs settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_size);
        settings = new AppPrefs(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        // Fills displaymetrics with the default display's size in pixels, which the window size
        // below is derived from.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        // Casts truncate, so a 1080x2340 display gives a 972x1872 window.
        getWindow().setLayout((int) (width * .9), (int) (height * .8));

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button follows the same pattern: store its size, then report it and close,
                // so one press ends the activity.
                settings.setTextSize(15);
                showTextSize();
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(20);
                showTextSize();
            }
        });
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(25);
                showTextSize();
            }
        });
        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(30);
                showTextSize();
            }
        });
        findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(35);
                showTextSize();
            }
        });
        findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(40);
                showTextSize();
            }
        });
        findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(45);
                showTextSize();
            }
        });
        findViewById(R.id.button8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(50);
                showTextSize();
            }
        });
        findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sizes keep rising by 5 per button, so button9 maps to 55 and the last
                // button, button13, to 75.
                settings.setTextSize(55);
                showTextSize();
            }
        });
        findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(60);
                showTextSize();
            }
        });
        findViewById(R.id.button11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(65);
                showTextSize();
            }
        });
        findViewById(R.id.button12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTextSize(70);
                showTextSize();
            }
        });
        findViewById(R.id.button13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Largest option on offer; nothing here limits sizes from other sources.
                settings.setTextSize(75);
                showTextSize();
            }
        });
    }
}
