/*
 * Exercises the keyboard's panels and popups on a text field through KeyboardHost, which exposes
 * the keyboard controller, the edited field and the content the field received. Each test first
 * puts the data in place: clipboard text, a local note, a signed-in user's cloud note or an image
 * file. It then builds the host so the keyboard loads that data, taps through the popup and checks
 * what reached the field. Popups that confirm an insert go through alertPopup, which the
 * controller sets to null once a button has run.
 */
package com.obbeFen.common.kb;

import static com.obbeFen.common.kb.KeyboardHost.idle;
import static com.obbeFen.common.kb.KeyboardHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.app.common.cloud.NoteNk;
import com.app.common.images.ImageFileUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.notes.NotesDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import app.keyboard.KeyboardController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyboard's jobs, each on a text field as the system shows the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class AAAKeyboard1Test {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Puts plain text on the system clipboard under the label c, before the keyboard is built, so
     * the paste panel can show it.
     */
    private void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("c", text));
    }

    /**
     * Inserts a note with the given name and content into the notes database. Both callbacks are
     * empty, so a failed insert shows up only as a missing row in the popup.
     */
    private void note(String name, String content) {
        new NotesDbHelper(app).insertNote(new NoteF(name, content, "user", "private", 20240101120000L),
                new NotesDbHelper.InsertCallback() {
                    public void onResult(boolean inserted) {
                    }

                    public void onError(String error) {
                    }
                });
    }

    /**
     * Casts the view with the given id under root to TextView; a missing id fails with a
     * NullPointerException.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The paste panel's title already contains the clipboard text, and tapping it types that text
     * into the field.
     */
    @Test
    public void panelPasteButtonPastesTheClipboard() {
        clip("Meet at 6");
        KeyboardHost host = new KeyboardHost();
        assertTrue(text(host.keyboard.controller.rootLayout, R.id.tvTitPaste).contains("Meet at 6"));
        host.panel(R.id.tvTitPaste).performClick();
        assertEquals("Meet at 6", host.field.getText().toString());
    }

    /**
     * Row 0 of the notes popup opens a preview titled with the note's name. Its positive button
     * types the content and closes the preview.
     */
    @Test
    public void notesPopupInsertsANote() {
        note("Address", "12 Station Road");
        KeyboardHost host = new KeyboardHost();
        host.panel(R.id.rlKbNoteTit).performClick();
        KeyboardController keyboard = host.keyboard.controller;
        assertTrue(keyboard.notesPopup.isShowing());
        row(keyboard.notesPopup.getContentView(), R.id.rvSymbols, 0).findViewById(R.id.rlMain).performClick();
        assertEquals("Preview: Address", text(keyboard.alertPopup.getContentView(), R.id.tvTitle));
        keyboard.alertPopup.getContentView().findViewById(R.id.tvPos).performClick();
        assertEquals("12 Station Road", host.field.getText().toString());
        assertNull(keyboard.alertPopup);
    }

    /**
     * An address built from nanoTime gives every run its own account, and the note is added to
     * nk_notes with that address. Row 2 of the keyboard menu opens the cloud notes, and idle lets
     * the query results arrive. Signing out at the end keeps the user from leaking into other
     * tests.
     */
    @Test
    public void cloudNotesPopupInsertsTheUsersNote() {
        String email = "kb" + System.nanoTime() + "@mail.test";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        NoteNk note = new NoteNk("Greeting", email, 5L);
        note.content = "Hello from the cloud";
        FirebaseFirestore.getInstance().collection("nk_notes").add(note);
        KeyboardHost host = new KeyboardHost();
        row(host.keyboard.controller.rootLayout, R.id.rvKbMenu, 2).performClick();
        idle();
        KeyboardController keyboard = host.keyboard.controller;
        row(keyboard.cloudNotesPopup.getContentView(), R.id.rvMainCloud, 0).performClick();
        keyboard.alertPopup.getContentView().findViewById(R.id.tvPos).performClick();
        assertEquals("Hello from the cloud", host.field.getText().toString());
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The field declares that it takes image/png, so the chosen image is handed to it as content
     * and recorded in received, as one entry naming cat.png.
     */
    @Test
    public void filesGalleryInsertsAnImageIntoAFieldThatTakesImages() throws Exception {
        File image = new File(ImageFileUtils.getGalleryDir(app), "cat.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KeyboardHost host = new KeyboardHost("image/png");
        row(host.keyboard.controller.rootLayout, R.id.rvKbMenu, 1).performClick();
        KeyboardController keyboard = host.keyboard.controller;
        assertTrue(keyboard.filesPopup.fileAdapter.files.contains(image));
        // what a tap on its row does (the grid is not drawn here: its GIF thumbnails need a native library)
        keyboard.filesPopup.fileListener.onFileSelected(image);
        keyboard.alertPopup.getContentView().findViewById(R.id.tvPos).performClick();
        assertEquals(1, host.received.size());
        assertTrue(host.received.get(0).toString().endsWith("cat.png"));
    }

    /**
     * The button actions add 1, 10 and 100, so a total of 100 proves that only the button shown in
     * tvMid, labelled Three, ran, and that it ran once.
     */
    @Test
    public void alertPopupRunsTheTappedButtonAndCloses() {
        KeyboardHost host = new KeyboardHost();
        KeyboardController keyboard = host.keyboard.controller;
        AtomicInteger ran = new AtomicInteger();
        keyboard.showAlert("Title", "Message", "One", () -> ran.addAndGet(1), "Two", () -> ran.addAndGet(10), "Three", () -> ran.addAndGet(100));
        android.view.View alert = keyboard.alertPopup.getContentView();
        assertEquals("Message", text(alert, R.id.tvMsg));
        assertEquals("Three", text(alert, R.id.tvMid));
        alert.findViewById(R.id.tvMid).performClick();
        assertEquals(100, ran.get());
        assertNull(keyboard.alertPopup);
    }
}
