/*
 * Robolectric tests of NkLauncherAct. Each test starts a fresh activity through start(), which
 * sets it up and then drains the main looper so that dialogs and reads posted during startup have
 * already run. Tests then work its views, menu items or dialogs and check results in three places:
 * the shadow's queue of started activities, the clipboard, or AppPrefs.smallPrefs. Because
 * smallPrefs is static, values written during one start() are still there for a second start() in
 * the same test, which is how the persistence tests work.
 */
package com.obbeFen.common.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.h2net.WhatsCaption.R;

import app.dialog.AppPrefs;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NkLauncherActTest {
    private NkLauncherAct start() {
        NkLauncherAct act = Robolectric.buildActivity(NkLauncherAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    @Test
    public void typedNumberOpensChatLinkOnImeGo() {
        NkLauncherAct act = start();
        act.mobileInput.setText("+91 98765-43210");
        // Acts as the keyboard's Go key on the number field.
        act.mobileInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The link carries only the digits 919876543210, with the plus, spaces and dash dropped.
        // The recent-number preference keeps the text exactly as typed.
        assertEquals("https://wa.me/919876543210?text=Hello\n", chat.getData().toString());
        assertEquals("+91 98765-43210", AppPrefs.smallPrefs.getString("RecentWaNumber", ""));
    }

    @Test
    public void agreeingHidesPrivacyNoticeForGood() {
        View notice = start().findViewById(R.id.tvPrivacy);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice opens a confirmation dialog, and only its positive button hides the notice.
        notice.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, notice.getVisibility());
        // A second, new activity also starts with the notice gone, which shows the choice is
        // stored and not only applied to the current view.
        assertEquals(View.GONE, start().findViewById(R.id.tvPrivacy).getVisibility());
    }

    @Test
    public void menuOffersAdFreeAndTokenDialogCopiesToken() {
        NkLauncherAct act = start();
        shadowOf(act).clickMenuItem(R.id.action_ad_free);
        assertEquals(PremiumOptionsChooserAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The main looper is drained after this click so the token dialog is the latest one before
        // it is read.
        shadowOf(act).clickMenuItem(R.id.action_fcm_token);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        String token = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The neutral button must copy exactly the text the dialog shows as its message.
        assertEquals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString(), token);
    }

    @Test
    public void menuStartsTheSmallScreens() {
        NkLauncherAct act = start();
        MenuBuilder menu = new MenuBuilder(act);
        // Inflating into a standalone MenuBuilder lets the test trigger items by index without
        // showing a menu.
        act.onCreateOptionsMenu(menu);
        String[] screens = {"TextSizeActivity", "ColorActivity", "ShareAppAct", "WebActivity"};
        for (int i = 0; i < screens.length; i++) {
            // Items 2 to 5, in menu order, must open the four screens listed; the first two items
            // are skipped, so reordering the menu breaks this mapping.
            menu.performItemAction(menu.getItem(2 + i), 0);
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals("com.obbeFen.common." + screens[i], started.getComponent().getClassName());
        }
    }

    @Test
    public void myNotesAndGalleryButtonsOpenTheirScreens() {
        NkLauncherAct act = start();
        act.findViewById(R.id.myNotes).performClick();
        assertEquals("com.obbeFen.common.notes.DbNotesAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.gallery).performClick();
        assertEquals("com.app.common.images.gallery.ImageGalleryAct", shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailySettingsRefreshReadsTheCloudDocumentOncePerDay() {
        // The cloud document is seeded with 30 before the first start and changed to 31 before the
        // second. The stored value stays 30 because the refresh reads the document at most once
        // per day and both starts fall on the same day.
        DocumentReference info = FirebaseFirestore.getInstance().collection("hrk_data3").document("update_info");
        info.set(Collections.singletonMap("com_h2net_WhatsCaption", 30L));
        start();
        assertEquals(30L, AppPrefs.smallPrefs.getLong("CurrentPlayStoreVersion", 0L));
        info.set(Collections.singletonMap("com_h2net_WhatsCaption", 31L));
        start();
        assertEquals(30L, AppPrefs.smallPrefs.getLong("CurrentPlayStoreVersion", 0L));
    }

    @Test
    public void pasteNormalisesTheClipboardNumberAndUpdateDialogOpensTheStore() {
        // Creating AppPrefs first makes the static smallPrefs available, so the version 24 can be
        // stored before the activity starts.
        new AppPrefs(RuntimeEnvironment.getApplication());
        AppPrefs.smallPrefs.edit().putLong("CurrentPlayStoreVersion", 24L).commit();
        NkLauncherAct act = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.h2net.WhatsCaption", shadowOf(act).getNextStartedActivity().getDataString());
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // A pasted "+49 151 1234 5678" must come out as 4915112345678: the plus and spaces are
        // dropped and the digits are kept in order.
        clipboard.setPrimaryClip(ClipData.newPlainText("n", "+49 151 1234 5678"));
        act.findViewById(R.id.paste).performClick();
        assertEquals("4915112345678", act.mobileInput.getText().toString());
    }
}
