/*
 * Robolectric tests for four small activities: the text-size picker, the colour picker, the web
 * page viewer and the share launcher. Each test builds the activity and acts on it by clicks,
 * touch or key events. It then checks the stored preferences, the toast, the loaded page or the
 * started intent, and that the activity closes once its job is done.
 */
package com.obbeFen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * button13 stands for size 75: the size is saved under t_size and announced in a toast, and
     * the screen finishes.
     */
    @Test
    public void textSizeButtonStoresItsSizeAndCloses() {
        TextSizeActivity act = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        act.findViewById(R.id.button13).performClick();
        assertEquals(75, act.settings.myPrefs.getInt("t_size", 0));
        assertEquals("Text size : 75", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void pickedTextColourIsPreviewedAndSaved() {
        ColorActivity act = Robolectric.buildActivity(ColorActivity.class).setup().get();
        // Idling runs the work posted during startup before the touch is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // A touch at the gradient's top-left corner picks red, which the preview text shows at
        // once.
        act.topGradient.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        assertEquals(Color.RED, act.previewText.getCurrentTextColor());
        act.findViewById(R.id.bg_color).performClick();
        // Saving after the switch to background mode must keep the text pick under key 11, while
        // key 12 ends up black.
        act.onSaveAction(null);
        assertEquals(Color.RED, act.getSharedPreferences("myPrefColor", Context.MODE_PRIVATE).getInt("11", 0));
        assertEquals(Color.BLACK, act.getSharedPreferences("myPrefColor", Context.MODE_PRIVATE).getInt("12", 0));
        assertTrue(act.isFinishing());
    }

    /**
     * Switching to background and back to text before saving must not lose the red picked first.
     */
    @Test
    public void pickKeptAcrossAModeSwitch() {
        ColorActivity act = Robolectric.buildActivity(ColorActivity.class).setup().get();
        act.topGradient.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        act.findViewById(R.id.bg_color).performClick();
        act.findViewById(R.id.txt_color).performClick();
        act.onSaveAction(null);
        assertEquals(Color.RED, act.getSharedPreferences("myPrefColor", Context.MODE_PRIVATE).getInt("11", 0));
    }

    /**
     * Back is routed to the WebView while it can go back, so the first press steps back once and
     * leaves the activity open. When history is empty, the same key finishes the activity.
     */
    @Test
    public void webPageLoadsAndBackStepsBackThenCloses() {
        String url = "file:///android_asset/help.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("URL", url);
        WebActivity act = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(act.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(url, ((TextView) act.findViewById(R.id.textView3)).getText().toString());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.setCanGoBack(true);
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(act.isFinishing());
        web.setCanGoBack(false);
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());
    }

    /**
     * Starting the activity is enough: it opens the share chooser with text that contains the
     * app's package name, and it finishes immediately.
     */
    @Test
    public void shareAppOpensTheShareSheetAndCloses() {
        ShareAppAct act = Robolectric.buildActivity(ShareAppAct.class).setup().get();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.h2net.WhatsCaption"));
        assertTrue(act.isFinishing());
    }
}
