/*
 * Checks TextViewActivity end to end. start builds an intent that carries a title and text, and
 * the size picked in the text-size dialog is applied and stored. The copy button fills the
 * clipboard, and a new instance reads the stored size back.
 */
package com.obbeFen.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;

import dialogs.TextSizeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewActivityTest {

    @Test
    public void showsTextAndKeepsThePickedSize() {
        TextViewActivity.start(RuntimeEnvironment.getApplication(), "Recipe", "Flour, water, salt");
        // The intent that start sent is taken from the application's queue of started activities
        // and used to build the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TextViewActivity act = Robolectric.buildActivity(TextViewActivity.class, intent).setup().get();
        assertEquals("Recipe", act.getSupportActionBar().getTitle());
        assertEquals("Flour, water, salt", act.textView.getText().toString());
        assertEquals(30f, act.textView.getTextSize(), 0f);

        act.findViewById(R.id.tvTextSize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its fragment tag. The seek bar value becomes the size once
        // the positive button is pressed and the looper idles.
        TextSizeDialog dialog = (TextSizeDialog) act.getSupportFragmentManager().findFragmentByTag("example dialog");
        dialog.seekBar.setProgress(48);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48f, act.textView.getTextSize(), 0f);
        assertEquals(48, act.prefs.myPrefs.getInt("t_size_viewer", 0));

        act.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Flour, water, salt", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second activity built from the same intent starts at 48 instead of the default 30,
        // read from t_size_viewer.
        TextViewActivity again = Robolectric.buildActivity(TextViewActivity.class, intent).setup().get();
        assertEquals(48f, again.textView.getTextSize(), 0f);
    }
}
