package tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.launcher.NkLauncherAct;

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
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
        LauncherTabs.row(menu.menuList, 2).performClick();
        assertEquals("com.app.common.cloud.CloudNotesAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        LauncherTabs.row(menu.menuList, 3).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
        LauncherTabs.row(menu.menuList, 3).performLongClick();
        assertEquals(9, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        LauncherTabs.row(menu.menuList, 5).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(9, about.getListView().getAdapter().getCount());
    }
}
