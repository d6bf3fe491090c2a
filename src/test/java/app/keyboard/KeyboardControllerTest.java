/*
 * Robolectric tests that drive the keyboard through KeyboardHost and check the results: saving the
 * clipboard to notes, backspace repeat, the share chooser, closing popups and the recents adapter.
 * Each test builds its own KeyboardHost, and the main looper is advanced by hand where timing
 * matters.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.RecentManager;
import com.obbeFen.common.kb.KeyboardHost;
import com.obbeFen.common.notes.NotesDbHelper;

import java.io.File;
import java.time.Duration;

import app.caption.RecentsAdapter;
import app.dialog.AppPrefs;

import notes.ui.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardControllerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void saveClipToNotesSavesTheCutPreviewText() {
        // The first line is exactly 25 characters long, so cutting at 25 characters and cutting at
        // the first line give the same expected text.
        String clip = "First line of a long clip\nsecond line that goes past 25 characters";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("c", clip));
        KeyboardHost host = new KeyboardHost();
        host.panel(R.id.tvSaveCopiedTo).performClick();
        host.keyboard.controller.alertPopup.getContentView().findViewById(R.id.tvPos).performClick();
        assertEquals("Saved to keyboard Notes", host.keyboard.controller.alertPopup.title);
        // Sorting by most recently used puts the note just saved first.
        NoteEntry saved = new NotesDbHelper(app).getNotesSorted(app.getString(R.string.action_sort_by_used_dsc)).get(0);
        assertEquals("First line of a long clip", saved.toNote().content);
    }

    @Test
    public void holdingBackspaceRepeatsTheDeleteKey() {
        KeyboardHost host = new KeyboardHost();
        View backspace = host.panel(R.id.tvBackSpace);
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding for 550 ms gives the repeat timer time to fire before release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, 1, 1, 0));
        // Running another 500 ms after release makes sure no further repeat arrives; one would
        // show up as a fourth event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, host.keys.size());
        assertEquals(KeyEvent.KEYCODE_DEL, host.keys.get(2).getKeyCode());
    }

    @Test
    public void shareAppStartsTheChooserInANewTaskFromTheKeyboard() {
        KeyboardHost host = new KeyboardHost();
        KeyboardHost.row(host.keyboard.controller.rootLayout, R.id.rvKbMenu, 3).performClick();
        host.keyboard.controller.alertPopup.getContentView().findViewById(R.id.tvNeg).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Starting an activity from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the test
        // checks that bit alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void closingThePopupsClosesTheFilesGallery() {
        KeyboardController keyboard = new KeyboardHost().keyboard.controller;
        keyboard.showFilesGallery();
        keyboard.dismissPopups();
        assertFalse(keyboard.filesPopup.isShowing());
    }

    @Test
    public void recentsKeepTheirItemsWhenGivenTheirOwnList() throws Exception {
        File image = new File(app.getFilesDir(), "cat.png");
        image.createNewFile();
        // Adds one existing file with timestamp 1.
        RecentManager.addOrUpdateFile(new AppPrefs(app), 1L, image);
        RecentsAdapter recents = new KeyboardHost().keyboard.controller.recentsAdapter;
        // Passing the adapter's own list checks that setItems keeps its items when the source and
        // target are the same list.
        recents.setItems(recents.recents, true);
        assertEquals(1, recents.getItemCount());
    }
}
