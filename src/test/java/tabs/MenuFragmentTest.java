/*
 * Clicks rows of the first tab's menu list and checks the intent or dialog each one produces. The
 * second test writes a Firestore document, then opens the dialog of row 5 in two fresh launcher
 * activities and clicks its eighth entry each time. It expects the same clipboard text both times,
 * and never "0".
 */
package tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.FirebaseFirestore;
import com.obbeFen.common.launcher.NkLauncherAct;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    @Test
    public void cardsRunTheirActions() {
        NkLauncherAct act = LauncherTabs.start();
        MenuFragment menu = LauncherTabs.showTab(act, 0, MenuFragment.class);
        LauncherTabs.row(menu.menuList, 0).performClick();
        // getNextStartedActivity pops the intent, so each assertion sees only what the click just
        // before it started.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
        LauncherTabs.row(menu.menuList, 2).performClick();
        assertEquals("com.app.common.cloud.CloudNotesAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        LauncherTabs.row(menu.menuList, 3).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        LauncherTabs.row(menu.menuList, 3).performLongClick();
        // getLatestDialog is the dialog shown last, here the one from the long press.
        assertEquals(9, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        LauncherTabs.row(menu.menuList, 5).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(9, about.getListView().getAdapter().getCount());
    }

    @Test
    public void aboutCopiesTheInstallIdThatTheDailyRefreshStored() {
        FirebaseFirestore.getInstance().collection("hrk_data3").document("update_info")
                .set(Collections.singletonMap("com_h2net_WhatsCaption", 30L));
        String id = copyInstallId();
        assertNotEquals("0", id);
        // Each call starts a new activity, so equal results mean the text outlives the activity.
        assertEquals(id, copyInstallId());
    }

    private static String copyInstallId() {
        NkLauncherAct act = LauncherTabs.start();
        MenuFragment menu = LauncherTabs.showTab(act, 0, MenuFragment.class);
        LauncherTabs.row(menu.menuList, 5).performClick();
        // Position 7 is the eighth entry.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(7);
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null if the click copied nothing, which ends the test with
        // NullPointerException.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
