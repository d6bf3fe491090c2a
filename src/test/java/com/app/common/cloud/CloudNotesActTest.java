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
import static com.app.common.cloud.CloudFixture.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.ImageChoseCropAct;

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

    private static List<String> names(CloudNotesAct act) {
        List<String> names = new ArrayList<>();
        for (android.view.View row : rows(act.notesView)) {
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static List<String> tagNames(CloudNotesAct act) {
        List<String> names = new ArrayList<>();
        for (Tag t : act.allTags) names.add(t.name);
        return names;
    }

    private static void tapTag(CloudNotesAct act, String name, boolean longPress) {
        TextView chip = (TextView) rows(act.tagsView).get(tagNames(act).indexOf(name)).findViewById(R.id.tvContent);
        if (longPress) chip.performLongClick(); else chip.performClick();
        idle();
    }

    @Test
    public void listsOnlyTheUsersNotesInTheChosenSortAndKeepsTheChoice() {
        String me = signedIn();
        note(me, "beta", "two", 20240101000002L);
        note(me, "alpha", "one", 20240101000001L);
        note("someone@mail.test", "gamma", "three", 20240101000003L);
        CloudNotesAct act = notesScreen();
        assertEquals(Arrays.asList("beta", "alpha"), names(act));

        act.onOptionsItemSelected(menuItem(R.string.action_sort_by));
        clickItem(2);
        assertEquals(Arrays.asList("alpha", "beta"), names(act));
        assertEquals("Sort: Name [Asc]", act.tvTitle.getText().toString());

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
        shadow.setActiveNetworkInfo(null);
        CloudNotesAct act = notesScreen();
        act.loadNotes();
        assertEquals(Arrays.asList("NO Connection Found"), names(act));
    }

    @Test
    public void newTagFiltersNotesAndAllTagsShowsThemAll() {
        String me = signedIn();
        note(me, "work note", "", 20240101000002L, "Work");
        note(me, "home note", "", 20240101000001L);
        CloudNotesAct act = notesScreen();

        tapTag(act, "+ 🆕 Tag", false);
        editText().setText(" Work ");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("+ 🆕 Tag", "All Tags", "Work"), tagNames(act));

        tapTag(act, "Work", false);
        assertEquals(Arrays.asList("work note"), names(act));
        tapTag(act, "All Tags", false);
        assertEquals(Arrays.asList("work note", "home note"), names(act));
        assertEquals(Arrays.asList("+ 🆕 Tag", "All Tags", "Work"), tagNames(notesScreen()));
    }

    @Test
    public void deletingATagAsksFirstAndNoKeepsIt() {
        String me = signedIn();
        tag(me, "Old");
        CloudNotesAct act = notesScreen();

        tapTag(act, "Old", true);
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(tagNames(act).contains("Old"));

        tapTag(act, "Old", true);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(tagNames(act).contains("Old"));
        assertFalse(tagNames(notesScreen()).contains("Old"));
    }

    @Test
    public void aTagIsAppliedRemovedAndClearedFromTheNoteMenu() {
        String me = signedIn();
        tag(me, "Work");
        tag(me, "Home");
        note(me, "plan", "", 20240101000001L);
        CloudNotesAct act = notesScreen();

        rows(act.notesView).get(0).performLongClick();
        clickItem(5);
        clickItem(tagNames(act).indexOf("Work"));
        rows(act.notesView).get(0).performLongClick();
        clickItem(5);
        clickItem(tagNames(act).indexOf("Home"));
        idle();
        assertEquals(Arrays.asList("Work", "Home"), notesScreen().allNotes.get(0).tags);

        act = notesScreen();
        rows(act.notesView).get(0).performLongClick();
        clickItem(6);
        clickItem(tagNames(act).indexOf("Work"));
        assertEquals(Arrays.asList("Home"), notesScreen().allNotes.get(0).tags);

        act = notesScreen();
        rows(act.notesView).get(0).performLongClick();
        clickItem(7);
        assertTrue(notesScreen().allNotes.get(0).tags.isEmpty());
    }

    @Test
    public void aNewNoteFromTheMenuIsStoredAndOpensInTheViewer() {
        String me = signedIn();
        CloudNotesAct act = notesScreen();
        act.onOptionsItemSelected(menuItem(R.string.action_new));
        editText().setText("Groceries");
        clickButton(DialogInterface.BUTTON_POSITIVE);

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(CloudNoteViewAct.class.getName(), started.getComponent().getClassName());
        NoteNk created = (NoteNk) started.getSerializableExtra("noteNk");
        assertEquals("Groceries", created.name);
        assertEquals(me, created.user);
        assertEquals(Arrays.asList("Groceries"), names(notesScreen()));
    }

    @Test
    public void aSharedImageWithTextAsksWhatToSaveAndTheImageOpensThePhotoPicker() {
        signedIn();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), CloudNotesAct.class)
                .putExtra(Intent.EXTRA_TEXT, "Sunset at the beach")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/sunset.jpg"));
        CloudNotesAct act = CloudFixture.start(CloudNotesAct.class, share);
        clickItem(0);
        clickButton(DialogInterface.BUTTON_POSITIVE);

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageChoseCropAct.class.getName(), started.getComponent().getClassName());
        assertEquals("Sunset at the beac", ((NoteNk) started.getSerializableExtra("note")).name);
    }

    @Test
    public void aRowOpensTheViewerSharesAndShowsTheText() {
        String me = signedIn();
        note(me, "recipe", "flour, eggs", 20240101000001L);
        CloudNotesAct act = notesScreen();
        android.view.View row = rows(act.notesView).get(0);

        row.performClick();
        assertEquals(CloudNoteViewAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.ivView).performClick();
        assertEquals(com.obbeFen.common.TextViewActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((send == null ? chooser : send).getStringExtra(Intent.EXTRA_TEXT).contains("flour, eggs"));
    }

    @Test
    public void theNoteMenuRenamesAndDeletesTheNote() {
        String me = signedIn();
        note(me, "draft", "text", 20240101000001L);
        CloudNotesAct act = notesScreen();

        rows(act.notesView).get(0).performLongClick();
        clickItem(4);
        editText().setText("final");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("final"), names(act));

        rows(act.notesView).get(0).performLongClick();
        clickItem(9);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("You don't have any Notes"), names(notesScreen()));
    }
}
