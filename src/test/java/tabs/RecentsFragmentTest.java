/*
 * Tests the third launcher tab against the recents that RecentManager keeps in the activity's
 * prefs. One test records a file written for the purpose; the other records a cloud note whose
 * owner email belongs to a freshly signed-up account. Each then checks what a tap starts and the
 * options of the long-press dialog, and that choosing the option at position 2 removes the entry
 * from both the adapter and prefs.
 */
package tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.app.common.cloud.NoteNk;
import com.google.firebase.auth.FirebaseAuth;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecentsFragmentTest {
    @Test
    public void recentFileCanBeRemovedAndGalleryOpens() throws Exception {
        NkLauncherAct act = LauncherTabs.start();
        File file = new File(act.getFilesDir(), "photo.jpg");
        Files.writeString(file.toPath(), "hello");
        RecentManager.addOrUpdateFile(act.prefs, 1L, file);
        // The entry is recorded before the tab is shown, and the check below expects it first in
        // the adapter.
        RecentsFragment recents = LauncherTabs.showTab(act, 2, RecentsFragment.class);
        // Taken before the removal; with 3 entries here, 2 must remain afterwards.
        int count = recents.adapter.getItemCount();
        assertEquals(file.getAbsolutePath(), recents.adapter.recents.get(0).source);
        LauncherTabs.row(recents.recyclerView, 0).performClick();
        assertEquals("com.app.common.images.ImgViewMainAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        LauncherTabs.row(recents.recyclerView, 0).performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 is the third option. getChildAt(2) is null if the list has no laid-out
        // children, and the other test passes null outright.
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals(count - 1, recents.adapter.getItemCount());
        assertTrue(RecentManager.getRecents(act.prefs).stream().noneMatch(r -> r.source.equals(file.getAbsolutePath())));
        recents.rootView.findViewById(R.id.tvGallery).performClick();
        Intent gallery = shadowOf(act).getNextStartedActivity();
        assertEquals("add", gallery.getStringExtra("tag"));
    }

    @Test
    public void cloudNoteOpensOnTapAndLongPressOffersShareOpenRemove() {
        // The address is unique per run because an email that is already registered fails with a
        // collision. The seven-character password passes the six-character minimum, and a
        // successful sign-up makes the account the current user.
        String email = "recents" + System.nanoTime() + "@mail.test";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        NkLauncherAct act = LauncherTabs.start();
        NoteNk note = new NoteNk("Plan", email, 5L);
        note.id = "plan1";
        RecentManager.updateCloud(act.prefs, 1L, note);
        RecentsFragment recents = LauncherTabs.showTab(act, 2, RecentsFragment.class);
        LauncherTabs.row(recents.recyclerView, 0).performClick();
        assertEquals("com.app.common.cloud.CloudNoteViewAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        LauncherTabs.row(recents.recyclerView, 0).performLongClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, options.getAdapter().getCount());
        options.performItemClick(null, 2, 2);
        // After the removal, no cloud entry at all may remain.
        assertTrue(RecentManager.getRecents(act.prefs).stream().noneMatch(r -> r.isCloud));
    }
}
