/*
 * Tests NoteEditorAct opened on a stored note passed under "dbNote". The caret starts at the end
 * of the content, and the left button moves it back one place. A back press saves the edited text
 * to the database, finishes the activity and sets RELOAD_FILES, the flag DbNotesAct checks on
 * resume.
 */
package com.obbeFen.common.notes;

import static com.obbeFen.common.notes.DbNotesActTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.h2net.WhatsCaption.R;

import notes.ui.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteEditorActTest {

    private static NotesDbHelper store() {
        return new NotesDbHelper(RuntimeEnvironment.getApplication());
    }

    private static NoteEditorAct edit(NoteEntry entry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteEditorAct.class).putExtra("dbNote", entry);
        NoteEditorAct act = Robolectric.buildActivity(NoteEditorAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void backSavesTheEditedNoteAndCloses() {
        insert("Todo", "call", 20240101000001L);
        NoteEditorAct act = edit(store().getNotesSorted("").get(0));
        assertEquals("call", act.getEditorText());
        // The content "call" has 4 characters, so the caret opens at 4, and one press of left
        // moves it to 3.
        assertEquals(4, act.editor.getSelectionStart());
        act.findViewById(R.id.left).performClick();
        assertEquals(3, act.editor.getSelectionStart());

        act.editor.setText("call mum");
        act.onBackPressed();
        assertTrue(act.isFinishing());
        // A fresh helper reads the database again, so the check sees what was stored, not the
        // editor's memory.
        NoteEntry saved = store().getNotesSorted("").get(0);
        assertEquals("call mum", saved.toNote().content);
        assertTrue(app.dialog.AppPrefs.smallPrefs.getBoolean("RELOAD_FILES", false));
    }
}
