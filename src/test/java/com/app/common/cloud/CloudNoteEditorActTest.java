/*
 * Tests the cloud note editor activity. It is started with a NoteNk under the extra "NoteNk",
 * edited through its editText, and checked by reading the note back from Firestore via the
 * activity's own cloud.notesRef. One test covers saving on back press. The other covers the cursor
 * arrow, the copy, share and save buttons and the confirmation dialog used for copy.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.note;
import static com.app.common.cloud.CloudFixture.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudNoteEditorActTest {

    /**
     * The extra key here is "NoteNk", unlike the "noteNk" key the viewer uses.
     */
    private static CloudNoteEditorAct editor(NoteNk note) {
        return CloudFixture.start(CloudNoteEditorAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudNoteEditorAct.class).putExtra("NoteNk", note));
    }

    @Test
    public void backSavesTheEditedTextWithANumericTime() {
        String me = signedIn();
        NoteNk note = note(me, "todo", "milk", 20240101000001L);
        CloudNoteEditorAct act = editor(note);
        act.editText.setText("milk, bread");
        // Back press must both save and finish. The saved updated value must be a number greater
        // than the 20240101000001 the note started with.
        act.onBackPressed();
        idle();

        assertTrue(act.isFinishing());
        NoteNk saved = act.cloud.notesRef.document(note.id).get().getResult().toObject(NoteNk.class);
        assertEquals("milk, bread", saved.content);
        assertTrue(saved.updated > 20240101000001L);
    }

    @Test
    public void theButtonsCopyShareAndSaveAndTheArrowsMoveTheCursor() {
        String me = signedIn();
        NoteNk note = note(me, "todo", "milk", 20240101000001L);
        CloudNoteEditorAct act = editor(note);
        act.editText.requestFocus();
        // After focus the caret is at the end of "milk", offset 4; one tap of the left arrow moves
        // it to 3.
        act.findViewById(R.id.left).performClick();
        assertEquals(3, act.editText.getSelectionStart());

        act.findViewById(R.id.tvCopy).performClick();
        // Copy asks first; the positive button copies the whole text.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act.findViewById(R.id.tvShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());

        act.editText.setText("milk, eggs");
        act.findViewById(R.id.tvSave).performClick();
        idle();
        assertEquals("milk, eggs", act.cloud.notesRef.document(note.id).get().getResult().getString("content"));
        // The save button stores the text but keeps the editor open, unlike back.
        assertFalse(act.isFinishing());
    }
}
