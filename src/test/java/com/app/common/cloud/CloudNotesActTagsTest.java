/*
 * Tests the tag chips above the cloud notes list and the tag entries of a note's long-press menu.
 * Chips are tapped or long-pressed through tapChip. The resulting filter is read from
 * act.visibleNotes, the tag list from act.allTags, and stored notes and tags from Firestore. Menu
 * entries are picked through noteMenu, which other test classes also use.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.clickItem;
import static com.app.common.cloud.CloudFixture.editText;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.note;
import static com.app.common.cloud.CloudFixture.notesScreen;
import static com.app.common.cloud.CloudFixture.rows;
import static com.app.common.cloud.CloudFixture.signedIn;
import static com.app.common.cloud.CloudFixture.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tags of the cloud notes screen: the chips above the list and the tag entries of a note's menu. */
@RunWith(RobolectricTestRunner.class)
public class CloudNotesActTagsTest {

    /**
     * Note names in list order, used to check both filtering and sort.
     */
    private static List<String> names(List<NoteNk> notes) {
        List<String> names = new ArrayList<>();
        for (NoteNk note : notes) names.add(note.name);
        return names;
    }

    /** Chip i as the screen shows it: 0 "+ New Tag", 1 "All Tags", then the user's tags. */
    private static void tapChip(CloudNotesAct act, int i, boolean longPress) {
        android.view.View chip = rows(act.tagsView).get(i).findViewById(R.id.tvContent);
        if (longPress) chip.performLongClick(); else chip.performClick();
        // Drains the looper so the filter is applied, or the dialog the chip opened is showing,
        // before the caller goes on.
        idle();
    }

    private static NoteNk stored(CloudNotesAct act, NoteNk note) {
        return act.cloud.notesRef.document(note.id).get().getResult().toObject(NoteNk.class);
    }

    @Test
    public void chipsFilterTheNotesAndTagsAreCreatedAndDeleted() {
        String me = signedIn();
        Tag work = tag(me, "work");
        note(me, "A", "alpha", 20240101000001L, "work");
        note(me, "B", "beta", 20240101000002L);
        CloudNotesAct act = notesScreen();

        // Chip 2 is "work", which shows only A. Chip 1, All Tags, shows both, with B (updated
        // ...2) before A (...1).
        tapChip(act, 2, false);
        assertEquals(Arrays.asList("A"), names(act.visibleNotes));
        tapChip(act, 1, false);
        assertEquals(Arrays.asList("B", "A"), names(act.visibleNotes));

        tapChip(act, 0, false);
        editText().setText("home");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // allTags holds the two fixed chips first, and the new tag lands at index 2 ahead of
        // "work", which moves to chip 3.
        Tag home = act.allTags.get(2);
        assertEquals("home", home.name);
        assertEquals("stored_tags_" + me,
                act.cloud.notesRef.document(home.id).get().getResult().getString("content"));

        // Long-pressing chip 3 (work) asks first. The negative button keeps all 4 entries, and the
        // positive one leaves 3 and deletes work's document.
        tapChip(act, 3, true);
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, act.allTags.size());
        tapChip(act, 3, true);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, act.allTags.size());
        assertFalse(act.cloud.notesRef.document(work.id).get().getResult().exists());
    }

    @Test
    public void aNotesMenuAppliesRemovesAndClearsTags() {
        String me = signedIn();
        tag(me, "work");
        NoteNk a = note(me, "A", "alpha", 20240101000001L);
        CloudNotesAct act = notesScreen();

        noteMenu(act, 5);   // "Apply a Tag.."
        clickItem(2);       // "work"
        // Entry 2 of the tag list is "work", and applying it stores ["work"] on the note.
        assertEquals(Arrays.asList("work"), stored(act, a).tags);
        noteMenu(act, 6);   // "Remove from Tag.."
        clickItem(2);
        assertTrue(stored(act, a).tags.isEmpty());

        noteMenu(act, 5);
        clickItem(2);
        // Clearing needs no further pick, so no clickItem follows.
        noteMenu(act, 7);   // "Clear All Tags.."
        assertTrue(stored(act, a).tags.isEmpty());
    }

    /** Long-presses the first note and picks entry i of its menu. */
    static void noteMenu(CloudNotesAct act, int i) {
        rows(act.notesView).get(0).findViewById(R.id.rlMain).performLongClick();
        idle();
        clickItem(i);
    }
}
