/*
 * Tests DbNotesAct and supplies the static helpers that NoteEditorActTest, NotesAdapterTest and
 * NotesDbHelperTest import. Notes are written straight to the app database through NotesDbHelper
 * before the activity opens, and the activity reads them when set up. open() drains the main
 * looper so that list loads and dialogs have run. titles() reads act.notes in displayed order, and
 * answerInputDialog() fills and confirms whatever input dialog is latest.
 */
package com.obbeFen.common.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import app.dialog.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import notes.ui.NoteEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DbNotesActTest {

    public static DbNotesAct open(Intent intent) {
        DbNotesAct act = Robolectric.buildActivity(DbNotesAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    /**
     * Inflates the menu resource into a PopupMenu that is never shown, only to get a real MenuItem
     * with the given id to pass to onOptionsItemSelected. The result is null if the id is not in
     * that menu.
     */
    public static MenuItem menuItem(Activity act, int menuRes, int id) {
        PopupMenu popup = new PopupMenu(act, new View(act));
        act.getMenuInflater().inflate(menuRes, popup.getMenu());
        return popup.getMenu().findItem(id);
    }

    /** The text field of the input dialog that AppHelper.showInputDialog shows. */
    public static AutoCompleteTextView dialogInput(View view) {
        // Depth-first search that returns the first AutoCompleteTextView in child order, or null
        // if the tree has none.
        if (view instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AutoCompleteTextView found = dialogInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void answerInputDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // If the latest dialog has no such field, dialogInput returns null and setText throws
        // NullPointerException.
        dialogInput(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming posts work, so the looper is drained before callers read the saved notes or
        // the started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The created value is what the "added" sort orders by, and what NotesDbHelperTest later uses
     * to find the note again. An error reported through onError fails the test at once.
     */
    public static void insert(String name, String content, long created) {
        new NotesDbHelper(RuntimeEnvironment.getApplication())
                .insertNote(new NoteF(name, content, "user", "private", created), new NotesDbHelper.InsertCallback() {
                    public void onResult(boolean inserted) {
                    }

                    public void onError(String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    static List<String> titles(DbNotesAct act) {
        List<String> titles = new ArrayList<>();
        for (NoteEntry entry : act.notes) {
            titles.add(entry.title);
        }
        return titles;
    }

    @Test
    public void newNoteFromMenuIsSavedAndOpensEditor() {
        DbNotesAct act = open(new Intent());
        // action_new shows the name dialog, and confirming it must both save the note and open the
        // editor with that entry under "dbNote".
        act.onOptionsItemSelected(menuItem(act, R.menu.menu_db_notef, R.id.action_new));
        answerInputDialog("Shopping");
        assertEquals(List.of("Shopping"), titles(act));
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteEditorAct.class.getName(), editor.getComponent().getClassName());
        assertEquals("Shopping", ((NoteEntry) editor.getSerializableExtra("dbNote")).title);
    }

    @Test
    public void tagAddOpensTheNewNoteDialog() {
        // The extra "add" makes the activity open the new-note dialog by itself at launch.
        open(new Intent().putExtra("tag", "add"));
        answerInputDialog("From launcher");
        List<NoteEntry> notes = new NotesDbHelper(RuntimeEnvironment.getApplication()).getNotesSorted("");
        assertEquals("From launcher", notes.get(0).title);
    }

    @Test
    public void chosenSortModeIsRememberedOnNextLaunch() {
        // Created values rank b, then c, then A. The default list shows newest added first, A, c,
        // b, and ascending by added gives b, c, A.
        insert("b", "", 20240101000001L);
        insert("A", "", 20240101000003L);
        insert("c", "", 20240101000002L);
        DbNotesAct act = open(new Intent());
        assertEquals(List.of("A", "c", "b"), titles(act));
        act.onOptionsItemSelected(menuItem(act, R.menu.menu_db_notef, R.id.action_sort_by_added_asc));
        assertEquals(List.of("b", "c", "A"), titles(act));
        // A second launch keeps the ascending order and its subtitle, so the chosen sort mode is
        // stored, not only applied.
        DbNotesAct again = open(new Intent());
        assertEquals("Added [Asc]", again.getSupportActionBar().getSubtitle());
        assertEquals(List.of("b", "c", "A"), titles(again));
    }

    @Test
    public void sharedTextIsSavedUnderTheGivenName() {
        String text = "Meeting at ten in the blue room, bring the slides";
        DbNotesAct act = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The 51-character shared text is offered as a name cut to its first 29 characters; the
        // full text is still saved as the note's content.
        assertEquals(text.substring(0, 29), dialogInput(dialog.getWindow().getDecorView()).getText().toString());
        answerInputDialog("Meeting");
        NoteEntry saved = act.notes.get(0);
        assertEquals("Meeting", saved.title);
        assertEquals(text, saved.toNote().content);
        assertEquals(NoteEditorAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedTextOfThirtyCharactersStaysWholeAsName() {
        // At exactly 30 characters the text is offered whole, so cutting only starts above that
        // length.
        String text = "123456789012345678901234567890";
        open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, dialogInput(dialog.getWindow().getDecorView()).getText().toString());
    }

    @Test
    public void reloadsOnResumeWhenTold() {
        ActivityController<DbNotesAct> controller = Robolectric.buildActivity(DbNotesAct.class).setup();
        // Pausing first lets the note be inserted and the flag set while the activity is not in
        // front; resume() must then reload the list.
        controller.pause();
        insert("Later", "", 20240101000001L);
        controller.get().prefs.setReloadFiles(true);
        controller.resume();
        assertEquals(List.of("Later"), titles(controller.get()));
        // The default given is true, so the check passes only if resume wrote false back, not if
        // the key is simply missing.
        assertEquals(false, AppPrefs.smallPrefs.getBoolean("RELOAD_FILES", true));
    }
}
