/*
 * Drives a note row of the cloud notes list. next() takes the intents started by each tap, and
 * stored() reads a note back from Firestore. withPhoto uploads a photo and reloads the list so the
 * row reflects it. Long-press menu entries are chosen by index through noteMenu. Across these
 * tests the indices are 0 edit, 1 copy, 2 share, 3 photo, 4 rename and 9 delete.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.editText;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.note;
import static com.app.common.cloud.CloudFixture.notesScreen;
import static com.app.common.cloud.CloudFixture.rows;
import static com.app.common.cloud.CloudFixture.signedIn;
import static com.app.common.cloud.CloudNotesActTagsTest.noteMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.common.images.ImageChoseCropAct;
import com.google.firebase.storage.StorageReference;
import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** The actions of a note row of the cloud notes screen: taps, icons and the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class CloudNotesActRowsTest {

    /**
     * Each call takes the next started intent from the queue, or null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the stored document afresh rather than the local object.
     */
    private static NoteNk stored(CloudNotesAct act, NoteNk note) {
        return act.cloud.notesRef.document(note.id).get().getResult().toObject(NoteNk.class);
    }

    /** A note with a stored photo, as the crop screen leaves it. */
    private static StorageReference withPhoto(CloudNotesAct act, NoteNk note) {
        StorageReference ref = act.cloud.imageRefFor(note);
        ref.putStream(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        note.setPhotoInfo(ref.getDownloadUrl().getResult().toString(), "", "", 1L, 1L, 3L, 1L);
        act.cloud.notesRef.document(note.id).update("language", note.language);
        // Reloads and drains the looper so that the list row reflects the newly recorded photo.
        act.loadNotes();
        idle();
        return ref;
    }

    @Test
    public void aRowOpensSharesAndShowsTheNoteAndItsMenuEditsCopiesSharesAndRenames() {
        String me = signedIn();
        NoteNk a = note(me, "A", "alpha", 20240101000001L);
        CloudNotesAct act = notesScreen();
        View row = rows(act.notesView).get(0);

        // rlMain opens the viewer, ivShare starts a chooser whose inner intent carries the content
        // "alpha" as EXTRA_TEXT, and ivView starts an activity with the content in "TEXT".
        row.findViewById(R.id.rlMain).performClick();
        assertEquals(CloudNoteViewAct.class.getName(), next().getComponent().getClassName());
        row.findViewById(R.id.ivShare).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("alpha", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.ivView).performClick();
        assertEquals("alpha", next().getStringExtra("TEXT"));

        noteMenu(act, 0);
        assertEquals(CloudNoteEditorAct.class.getName(), next().getComponent().getClassName());
        noteMenu(act, 1);
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alpha", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        noteMenu(act, 2);
        assertEquals("alpha", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        noteMenu(act, 4);
        // Rename shows a dialog whose first text field takes the new name.
        editText().setText("Shopping");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Shopping", stored(act, a).name);
    }

    @Test
    public void aRowThatShowedANoteDoesNothingOnceItShowsTheEmptyPlaceholder() {
        String me = signedIn();
        NoteNk a = note(me, "A", "alpha", 20240101000001L, "work");
        CloudNotesAct act = notesScreen();
        View row = rows(act.notesView).get(0);
        act.cloud.notesRef.document(a.id).delete();
        act.loadNotes();
        idle();
        // After the note is deleted and the list reloaded, the same row view is rebound to the
        // placeholder with an empty description. Tapping it must start nothing, so the row follows
        // what it now shows rather than the note it first held.
        assertEquals(row, rows(act.notesView).get(0));
        assertEquals("You don't have any Notes", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvDes)).getText().toString());
        row.findViewById(R.id.rlMain).performClick();
        assertNull(next());
    }

    @Test
    public void thePhotoIsPickedOrDeletedAndDeletingTheNoteDeletesItsPhoto() {
        String me = signedIn();
        NoteNk a = note(me, "A", "alpha", 20240101000001L);
        // B's updated value is smaller than A's, so under the newest-first order A stays row 0,
        // the row that noteMenu long-presses.
        note(me, "B", "beta", 20240101000000L);
        CloudNotesAct act = notesScreen();
        StorageReference photo = withPhoto(act, a);

        noteMenu(act, 3);
        // Photo entry 3: the positive button opens the crop screen to pick an image, and the
        // negative button deletes the photo, leaving language "".
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ImageChoseCropAct.class.getName(), next().getComponent().getClassName());
        noteMenu(act, 3);
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", stored(act, a).language);
        assertFalse(photo.getDownloadUrl().isSuccessful());

        photo = withPhoto(act, a);
        noteMenu(act, 9);
        // Delete entry 9 with confirmation removes A's document and photo, leaving only B visible.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(act.cloud.notesRef.document(a.id).get().getResult().exists());
        assertFalse(photo.getDownloadUrl().isSuccessful());
        assertEquals(1, act.visibleNotes.size());
        assertEquals("B", act.visibleNotes.get(0).name);
    }
}
