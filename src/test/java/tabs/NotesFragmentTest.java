/*
 * Uses the second launcher tab. With no note added by the test, the first entry of the fragment's
 * notes list is the sample note; a tap, a long press and the tvGallery view are each checked for
 * the activity or dialog they start.
 */
package tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.NkLauncherAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {
    @Test
    public void sampleNoteOpensAndOffersOptions() {
        NkLauncherAct act = LauncherTabs.start();
        NotesFragment notes = LauncherTabs.showTab(act, 1, NotesFragment.class);
        assertEquals("Sample Kb Note", notes.notes.get(0).title);
        // The click goes to the row's rlMain view, not to the row itself.
        LauncherTabs.row(notes.notesList, 0).findViewById(R.id.rlMain).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals("Sample Kb Note", open.getStringExtra("FILE"));
        LauncherTabs.row(notes.notesList, 0).findViewById(R.id.rlMain).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, options.getListView().getAdapter().getCount());
        notes.rootView.findViewById(R.id.tvGallery).performClick();
        assertEquals("com.obbeFen.common.notes.DbNotesAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
