/*
 * Lets the user pick a text color and a background color from two linked gradient views, preview
 * them, and save them. The bottom gradient reports each pick through a listener. The current mode
 * ("color" or "bg") decides whether that pick updates colorValue or bgColor, along with the
 * preview label and sample button. onBgAction and onColorAction switch the mode and reload the top
 * gradient with that mode's color. onSaveAction persists both values and closes, and onCreate must
 * run first because it builds every view and preference the other methods use.
 */
package com.obbeFen.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;

public class ColorActivity extends Activity {

    /**
     * Static and reassigned in every onCreate, so all instances share the latest handles;
     * prefsColor holds the saved colors under keys "12" (background) and "11" (text).
     */
    public static SharedPreferences prefsColor, prefs;
    /**
     * The current, not yet saved picks, seeded from prefsColor in onCreate and written back only
     * by onSaveAction.
     */
    public int bgColor, colorValue;
    public String mode;
    public TextView previewText;
    public Button bgButton, txtButton, sampleButton;
    public GradientView topGradient;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public GradientView bottomGradient;


    /**
     * Switches to background mode. The gradient shows bgColor, the stored background or the last
     * pick, which is what Save writes.
     */
    public void onBgAction(View view) {
        mode = "bg";
        txtButton.setAlpha(.4f);
        bgButton.setAlpha(1f);

        topGradient.setColor(bgColor);
    }

    /**
     * Mirror of onBgAction for text color: later picks go to colorValue, and the gradient restarts
     * from the stored or last-picked text color.
     */
    public void onColorAction(View view) {
        mode = "color";
        bgButton.setAlpha(.4f);
        txtButton.setAlpha(1f);

        topGradient.setColor(colorValue);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        prefsColor = getSharedPreferences("myPrefColor", MODE_PRIVATE);
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);

        mode = "color";

        previewText = findViewById(R.id.color);

        bgButton = findViewById(R.id.bg_color);
        txtButton = findViewById(R.id.txt_color);
        sampleButton = findViewById(R.id.button20);

        bgButton.setAlpha(.4f);

        // Reads preferences directly because bgColor and colorValue are only seeded further down;
        // both use the same keys and defaults, so the first preview matches them.
        previewText.setBackgroundColor(prefsColor.getInt("12", Color.BLACK));
        previewText.setTextColor(prefsColor.getInt("11", 0xff04ffd5));
        sampleButton.setBackgroundColor(prefsColor.getInt("12", Color.BLACK));
        sampleButton.setTextColor(prefsColor.getInt("11", 0xff04ffd5));


        topGradient = findViewById(R.id.top);
        bottomGradient = findViewById(R.id.bottom);
        topGradient.setBrightnessGradientView(bottomGradient);
        bottomGradient.setOnColorChangedListener(new GradientView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                // Any mode other than the two cases is ignored, so a pick then changes nothing.
                switch (mode) {
                    case "color":
                        colorValue = newColor;
                        previewText.setTextColor(colorValue);
                        sampleButton.setTextColor(colorValue);
                        break;
                    case "bg":
                        bgColor = newColor;
                        previewText.setBackgroundColor(bgColor);
                        sampleButton.setBackgroundColor(bgColor);
                        break;
                }
            }
        });
        // The top gradient starts on the text color because mode is initialized to "color" and
        // bgButton is dimmed to match.
        bgColor = prefsColor.getInt("12", Color.BLACK);
        colorValue = prefsColor.getInt("11", 0xff04ffd5);
        topGradient.setColor(colorValue);

        int defaultValue = 0;
        int counter = prefs.getInt("use_count", defaultValue);

    }


    public void onSaveAction(View view) {
        // Both keys are written in one edit, so a save always stores the background and text pair
        // together; apply commits in the background, which lets finish follow at once.
        prefsColor.edit().putInt("12", bgColor).putInt("11", colorValue).apply();
        Toast.makeText(this, getString(R.string.success),Toast.LENGTH_SHORT).show();
        finish();
    }



    }
