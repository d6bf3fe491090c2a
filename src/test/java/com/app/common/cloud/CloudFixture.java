/*
 * Static helpers shared by the cloud screen tests. signedIn and signedOut change the Firebase
 * account and drop the cached CloudSession. note and tag write documents into the same "nk_notes"
 * collection and keep the generated ids. The remaining helpers start activities and drive the
 * dialog shown last and the rows of a RecyclerView. Every helper that acts drains the main looper
 * afterwards, so callers can assert straight away.
 */
package com.app.common.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Set-up shared by the cloud screen tests: accounts and notes put in place before a screen starts. */
final class CloudFixture {
    /**
     * Counter combined with nanoTime so that each email is distinct within a run.
     */
    private static int accounts;

    private CloudFixture() {
    }

    /** A new account, signed in; each test gets its own, as the stand-ins live as long as the process. */
    static String signedIn() {
        String email = "user" + (++accounts) + "_" + System.nanoTime() + "@mail.test";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        // Drops the static CloudSession so that a screen started next does not reuse one created
        // for an earlier account.
        CloudSession.instance = null;
        return email;
    }

    static void signedOut() {
        FirebaseAuth.getInstance().signOut();
        CloudSession.instance = null;
    }

    static NoteNk note(String owner, String name, String content, long updated, String... tags) {
        NoteNk note = new NoteNk(name, owner, updated);
        note.content = content;
        note.tags = new ArrayList<>(Arrays.asList(tags));
        // getResult is read at once, so this relies on add having completed. The generated
        // document id is stored back in note.id for later lookups.
        note.id = FirebaseFirestore.getInstance().collection("nk_notes").add(note).getResult().getId();
        return note;
    }

    static Tag tag(String owner, String name) {
        // The tag document's content field is "stored_tags_" plus the owner's email; the tags test
        // reads that field back to check a new tag.
        Tag tag = new Tag("t", name, "stored_tags_" + owner, owner, 1L, 0L);
        tag.id = FirebaseFirestore.getInstance().collection("nk_notes").add(tag).getResult().getId();
        return tag;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    static CloudNotesAct notesScreen() {
        return start(CloudNotesAct.class, new Intent(RuntimeEnvironment.getApplication(), CloudNotesAct.class));
    }

    static MenuItem menuItem(int titleRes) {
        return new RoboMenuItem(RuntimeEnvironment.getApplication()).setTitle(titleRes);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first text field of the dialog showing last. */
    static EditText editText() {
        // Depth-first search of the dialog's decor view, so the first EditText in view order is
        // returned.
        return find(dialog().getWindow().getDecorView(), EditText.class);
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match found depth-first
     * through children in index order, or null if none is found.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps entry i of the list of the dialog showing last (a platform or an AppCompat alert). */
    static void clickItem(int i) {
        Dialog d = dialog();
        // Handles both AlertDialog kinds; any other dialog type throws ClassCastException here.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView();
        // The row view is built from the adapter, so the list need not be laid out; position and
        // id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog showing last. */
    static void clickButton(int which) {
        Dialog d = dialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    /** The rows of a list as the screen shows them: each row's views laid out and bound. */
    static List<View> rows(RecyclerView list) {
        // Measures and lays out at exactly 480x4000 px so the RecyclerView creates and binds rows.
        // Only rows that fit in 4000 px are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        // Children are in layout order from the top, so child i is list position i while the list
        // has not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }
}
