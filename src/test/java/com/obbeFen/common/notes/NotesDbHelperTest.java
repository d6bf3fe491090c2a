/*
 * Tests NotesDbHelper's sort modes and how it reports a failed insert. add() inserts a note, finds
 * it again by its created value, sets its edited time inside the note JSON and its last-used time
 * on the entry, then writes it back with updateNote. order() lists titles for the sort mode named
 * by a string resource, the same labels the activity's menu uses.
 */
package com.obbeFen.common.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import java.util.ArrayList;
import java.util.List;

import notes.ui.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesDbHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotesDbHelper store = new NotesDbHelper(ctx);

    private List<String> order(int sortLabel) {
        List<String> names = new ArrayList<>();
        for (NoteEntry entry : store.getNotesSorted(ctx.getString(sortLabel))) {
            names.add(entry.title);
        }
        return names;
    }

    /** Adds a note created at {@code created}, then stamps its edited and last-used times. */
    private void add(String name, long created, long edited, long used) {
        DbNotesActTest.insert(name, "", created);
        // Lookup is by created value, so each add in a test needs a distinct created.
        NoteEntry entry = store.getNoteByCreated(created);
        NoteF note = entry.toNote();
        // The edited time lives inside the note's JSON, so it is set on the NoteF and written back
        // into entry.json; lastUsed is a separate field of the entry.
        note.updated = edited;
        entry.json = note.toJsonString();
        entry.lastUsed = used;
        store.updateNote(entry);
    }

    @Test
    public void eachSortModeOrdersByItsColumn() {
        // Created ranks Alpha 1, beta 2, gamma 3; edited ranks Alpha 10, gamma 20, beta 30; used
        // ranks beta 100, gamma 200, Alpha 300. Each label without "dsc" sorts its column
        // ascending.
        add("beta", 2, 30, 100);
        add("Alpha", 1, 10, 300);
        add("gamma", 3, 20, 200);
        assertEquals(List.of("Alpha", "beta", "gamma"), order(R.string.action_sort_by_added));
        assertEquals(List.of("gamma", "beta", "Alpha"), order(R.string.action_sort_by_added_dsc));
        assertEquals(List.of("Alpha", "gamma", "beta"), order(R.string.action_sort_by_edited));
        assertEquals(List.of("beta", "gamma", "Alpha"), order(R.string.action_sort_by_edited_dsc));
        assertEquals(List.of("beta", "gamma", "Alpha"), order(R.string.action_sort_by_used));
        assertEquals(List.of("Alpha", "gamma", "beta"), order(R.string.action_sort_by_used_dsc));
    }

    @Test
    public void failedInsertIsReportedAsNotInserted() {
        // Dropping the table makes the next insert fail inside the database.
        store.getWritableDatabase().execSQL("DROP TABLE notestable");
        // The result starts as true, so the test passes only if onResult is called with false;
        // onError would fail it instead.
        boolean[] result = {true};
        store.insertNote(new NoteF("Lost", "user", 6), new NotesDbHelper.InsertCallback() {
            public void onResult(boolean inserted) {
                result[0] = inserted;
            }

            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        assertFalse(result[0]);
    }
}
