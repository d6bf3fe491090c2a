/*
 * Shows a title and a block of text passed as "FILE" and "TEXT" intent extras by start. The
 * file-name view is hidden, so the name appears only as the action title. The text size is in raw
 * pixels, loaded from "t_size_viewer" (30 by default) and changed through TextSizeDialog, which
 * writes it back. prefs, utils, adManager and setActionTitle are inherited from FazlBaseAct.
 */
package com.obbeFen.common;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.FazlBaseAct;

import dialogs.TextSizeDialog;

import app.dialog.ClickHandler;
import app.keyboard2.CloudNotesPopup.RepeatTouchListener;

public class TextViewActivity extends FazlBaseAct {

    public TextView fileNameView;
    public TextView textView;
    public ScrollView scrollView;

    public int textSize;

    public static void start(Context context, String fileName, String text) {
        Intent intent = new Intent(context, TextViewActivity.class);
        intent.putExtra("FILE", fileName);
        intent.putExtra("TEXT", text);
        // NEW_TASK lets start be called from a context that is not an activity, such as a service
        // or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onClickTextSize(View v) {
        TextSizeDialog sizeDialog = new TextSizeDialog();

        // The listener updates the field, the view and the stored preference, so the next dialog
        // and the next launch both start from the chosen size.
        sizeDialog.listener=
                new TextSizeDialog.OnSizeSelectedListener() {
                    @Override
                    public void onSizeSelected(int size) {
                        TextViewActivity.this.textSize = size;
                        textView.setTextSize(COMPLEX_UNIT_PX, size);
                        prefs.myPrefs.edit().putInt("t_size_viewer", size).apply();
                    }
                };
        // The dialog receives the current size as its starting value.
        sizeDialog.textSize=textSize;
        sizeDialog.show(getSupportFragmentManager(), "example dialog");
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view);


        fileNameView = findViewById(R.id.fileName_text);
        fileNameView.setVisibility(View.GONE);

        textView = findViewById(R.id.the_text);
        scrollView = findViewById(R.id.scrollView2);

        // onCreate requires the extras that start puts in, since it reads from this bundle
        // directly.
        Bundle extras = getIntent().getExtras();
        fileNameView.setText(extras.getString("FILE"));
        textView.setText(extras.getString("TEXT"));

        setActionTitle(extras.getString("FILE"));


        textSize = prefs.myPrefs.getInt("t_size_viewer", 30);
        // COMPLEX_UNIT_PX makes the stored number a pixel size, not a scaled sp size, so the
        // default of 30 means 30 pixels on every screen.
        textView.setTextSize(COMPLEX_UNIT_PX, textSize);

        findViewById(R.id.button8).setOnTouchListener(new RepeatTouchListener(
                new ClickHandler(this, 0)));
        // A negative velocity makes fling scroll toward the top of the text.
        findViewById(R.id.button9).setOnTouchListener(new RepeatTouchListener(
                v -> scrollView.fling(-500)));
        // Share and copy read the view's current text, not the original extra.
        findViewById(R.id.tvShare).setOnClickListener(v -> utils.shareText(textView.getText().toString(), ""));
        findViewById(R.id.tvCopy).setOnClickListener(v -> utils.copyToClipboard(textView.getText().toString()));
        findViewById(R.id.tvTextSize).setOnClickListener(this::onClickTextSize);
        adManager.showBanner(this, findViewById(R.id.adContainer));


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

}
