/*
 * Tests the rows of DbNotesAct's list: a tap opens the editor, the view and copy icons pass the
 * full text on, and a long press opens an options dialog. row() takes a laid-out view holder's
 * view, and chooseOption() clicks an entry of the latest dialog's list by index and drains the
 * looper. The option indexes used match the dialog as shown: 2 renames, 3 duplicates and 5 deletes
 * after a confirmation.
 */
package com.obbeFen.common.notes;

import static com.obbeFen.common.notes.DbNotesActTest.answerInputDialog;
import static com.obbeFen.common.notes.DbNotesActTest.insert;
import static com.obbeFen.common.notes.DbNotesActTest.open;
import static com.obbeFen.common.notes.DbNotesActTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.TextViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesAdapterTest {

    private static View row(DbNotesAct act, int position) {
        return act.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void chooseOption(int position) {
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensEditorShowsViewerAndCopies() {
        insert("Groceries", "milk\neggs", 20240101000001L);
        DbNotesAct act = open(new Intent());
        View row = row(act, 0);
        // The row preview shows the line break as "-", while the viewer and the clipboard below
        // must get the original text with its newline.
        assertEquals("milk-eggs", ((android.widget.TextView) row.findViewById(R.id.tvContent)).getText().toString());

        row.findViewById(R.id.rlMain).performClick();
        assertEquals(NoteEditorAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.ivView).performClick();
        Intent viewer = shadowOf(act).getNextStartedActivity();
        assertEquals(TextViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("milk\neggs", viewer.getStringExtra("TEXT"));
        row.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("milk\neggs", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void longPressRenamesDuplicatesAndDeletesAfterConfirmation() {
        insert("Groceries", "milk", 20240101000001L);
        DbNotesAct act = open(new Intent());
        // Sorting by name keeps "Food" ahead of "Food_copy", so row 0 is the same note for every
        // long press that follows.
        act.setSortMode(act.getString(R.string.action_sort_by_name));
        shadowOf(Looper.getMainLooper()).idle();

        row(act, 0).findViewById(R.id.rlMain).performLongClick();
        chooseOption(2);
        answerInputDialog("Food");
        assertEquals(List.of("Food"), titles(act));

        row(act, 0).findViewById(R.id.rlMain).performLongClick();
        chooseOption(3);
        // A duplicate takes the original title with "_copy" appended.
        assertEquals(List.of("Food", "Food_copy"), titles(act));

        row(act, 0).findViewById(R.id.rlMain).performLongClick();
        chooseOption(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Food_copy"), titles(act));
    }
}
