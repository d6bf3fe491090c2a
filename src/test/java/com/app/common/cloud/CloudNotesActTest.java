/*
 * Tests the cloud notes list screen: filtering to the signed-in user, sorting, the empty and
 * offline placeholder rows, and reloading on resume. Further tests cover a refused user-record
 * save, creating a note from the menu, and a shared image with text. Screens start through
 * CloudFixture. Rows are read as drawn through names(), and started intents are read from the
 * activity's shadow.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.clickItem;
import static com.app.common.cloud.CloudFixture.editText;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.menuItem;
import static com.app.common.cloud.CloudFixture.note;
import static com.app.common.cloud.CloudFixture.notesScreen;
import static com.app.common.cloud.CloudFixture.rows;
import static com.app.common.cloud.CloudFixture.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.ImageChoseCropAct;

import com.google.firebase.firestore.RefusedWrites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudNotesActTest {

    /**
     * Reads the tvName text of each row as laid out, so placeholder rows appear as text too.
     */
    private static List<String> names(CloudNotesAct act) {
        List<String> names = new ArrayList<>();
        for (android.view.View row : rows(act.notesView)) {
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsOnlyTheUsersNotesInTheChosenSortAndKeepsTheChoice() {
        String me = signedIn();
        note(me, "beta", "two", 20240101000002L);
        note(me, "alpha", "one", 20240101000001L);
        // Another user's note has the largest updated value but must never be listed.
        note("someone@mail.test", "gamma", "three", 20240101000003L);
        CloudNotesAct act = notesScreen();
        // The default order is larger updated first: beta (…2) before alpha (…1).
        assertEquals(Arrays.asList("beta", "alpha"), names(act));

        act.onOptionsItemSelected(menuItem(R.string.action_sort_by));
        // Sort entry 2 is name ascending, and the title shows the choice.
        clickItem(2);
        assertEquals(Arrays.asList("alpha", "beta"), names(act));
        assertEquals("Sort: Name [Asc]", act.tvTitle.getText().toString());

        // A freshly started screen keeps the choice, so it is stored beyond the activity.
        CloudNotesAct again = notesScreen();
        assertEquals("Sort: Name [Asc]", again.tvTitle.getText().toString());
        assertEquals(Arrays.asList("alpha", "beta"), names(again));
    }

    @Test
    public void showsTheEmptyStateAndReloadsWhenTold() {
        String me = signedIn();
        ActivityController<CloudNotesAct> screen = Robolectric.buildActivity(CloudNotesAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudNotesAct.class)).setup();
        idle();
        CloudNotesAct act = screen.get();
        assertEquals(Arrays.asList("You don't have any Notes"), names(act));

        note(me, "later", "", 20240101000001L);
        // A note added later does not appear on a plain resume; only after setReloadCloud(true)
        // does the resume reload it.
        screen.pause().resume();
        idle();
        assertEquals(Arrays.asList("You don't have any Notes"), names(act));
        act.prefs.setReloadCloud(true);
        screen.pause().resume();
        idle();
        assertEquals(Arrays.asList("later"), names(act));
    }

    @Test
    public void offlineShowsTheNoConnectionRow() {
        signedIn();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // With no active network the screen counts as offline. loadNotes is called with no idle
        // afterwards, so the offline row is shown without posted work.
        shadow.setActiveNetworkInfo(null);
        CloudNotesAct act = notesScreen();
        act.loadNotes();
        assertEquals(Arrays.asList("NO Connection Found"), names(act));
    }

    @Test
    public void aRefusedSaveOfTheUserRecordHidesTheSpinnerAndSaysSo() {
        signedIn();
        CloudNotesAct act = notesScreen();
        // Writes to the user collection are refused. loadUserInfo must then hide the spinner and
        // show a dialog whose message starts with the load_use_not string.
        act.cloud.usersRef = RefusedWrites.collection("nk_users");
        act.loadUserInfo();
        idle();
        assertEquals(View.GONE, act.pbLoading.getVisibility());
        TextView message = CloudFixture.dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(act.getString(R.string.load_use_not)));
    }

    @Test
    public void aNewNoteFromTheMenuIsStoredAndOpensInTheViewer() {
        String me = signedIn();
        CloudNotesAct act = notesScreen();
        act.onOptionsItemSelected(menuItem(R.string.action_new));
        editText().setText("Groceries");
        // Confirming the name stores a note and opens the viewer with it under "noteNk", owned by
        // the signed-in email; a new screen then lists it.
        clickButton(DialogInterface.BUTTON_POSITIVE);

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(CloudNoteViewAct.class.getName(), started.getComponent().getClassName());
        NoteNk created = (NoteNk) started.getSerializableExtra("noteNk");
        assertEquals("Groceries", created.name);
        assertEquals(me, created.user);
        assertEquals(Arrays.asList("Groceries"), names(notesScreen()));
    }

    @Test
    public void aSharedImageWithTextAsksWhatToSaveBothOpenThePhotoPickerAndTextOnlyTheViewer() {
        signedIn();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), CloudNotesAct.class)
                .putExtra(Intent.EXTRA_TEXT, "Sunset at the beach")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/sunset.jpg"));
        CloudNotesAct act = CloudFixture.start(CloudNotesAct.class, share);
        // Entry 2 of the choice saves both the text and the image. The crop screen gets the note
        // under "note", with the name cut to the first 18 characters of the 19-character text and
        // the full text as content.
        clickItem(2);
        clickButton(DialogInterface.BUTTON_POSITIVE);

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageChoseCropAct.class.getName(), started.getComponent().getClassName());
        NoteNk created = (NoteNk) started.getSerializableExtra("note");
        assertEquals("Sunset at the beac", created.name);
        assertEquals("Sunset at the beach", created.content);

        act = CloudFixture.start(CloudNotesAct.class, share);
        // Entry 1 saves the text only and opens the viewer instead.
        clickItem(1);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        started = shadowOf(act).getNextStartedActivity();
        assertEquals(CloudNoteViewAct.class.getName(), started.getComponent().getClassName());
        assertEquals("Sunset at the beach", ((NoteNk) started.getSerializableExtra("noteNk")).content);
    }

}
