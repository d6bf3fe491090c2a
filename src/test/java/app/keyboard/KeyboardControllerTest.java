package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.kb.KeyboardHost;
import com.obbeFen.common.notes.NotesDbHelper;

import notes.ui.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardControllerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void saveClipToNotesKeepsTheWholeClip() {
        String clip = "First line of a long clip\nsecond line that goes past 25 characters";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("c", clip));
        KeyboardHost host = new KeyboardHost();
        host.panel(R.id.tvSaveCopiedTo).performClick();
        host.keyboard.controller.alertPopup.getContentView().findViewById(R.id.tvPos).performClick();
        NoteEntry saved = new NotesDbHelper(app).getNotesSorted(app.getString(R.string.action_sort_by_used_dsc)).get(0);
        assertEquals(clip, saved.toNote().content);
    }

    @Test
    public void closingThePopupsClosesTheFilesGallery() {
        KeyboardController keyboard = new KeyboardHost().keyboard.controller;
        keyboard.showFilesGallery();
        keyboard.dismissPopups();
        assertFalse(keyboard.filesPopup.isShowing());
    }
}
