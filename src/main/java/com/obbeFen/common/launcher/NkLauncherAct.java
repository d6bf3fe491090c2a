/*
 * Launcher screen built on FazlBaseAct. onCreate loads the layout, fills the three-tab pager,
 * restores the last chat number and wires the buttons to listener objects, each told which action
 * to run by an int. It then decides whether to show the privacy notice and the update dialog from
 * stored preferences, and finally starts a cloud settings refresh. The options menu mixes two
 * items handled in onOptionsItemSelected with items that only carry an intent.
 */
package com.obbeFen.common.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.h2net.WhatsCaption.R;

import com.obbeFen.common.ColorActivity;
import com.obbeFen.common.ShareAppAct;
import com.obbeFen.common.TextSizeActivity;
import com.obbeFen.common.WebActivity;

import app.callbacks.DispatchCallback;
import app.cloud.listeners.ActionClickListener;
import app.cloud.listeners.ButtonActionClick;
import app.cloud.listeners.CloudSettingsUpdater;
import app.cloud.listeners.MenuClickListener;
import app.cloud.listeners.ToolbarClickListener;
import app.cloud.listeners.ViewActionClick;
import app.dialog.AppPrefs;
import app.ui.DialogClickListener;
import app.ui.FcmTokenListener;
import app.ui.SubmitEditorListener;
import tabs.MenuFragment;
import tabs.NotesFragment;
import tabs.RecentsFragment;

/**
 * The main screen: the chat-link row, the notes and gallery buttons, the privacy notice and the
 * three tabs (menu, notes, recents).
 */
public class NkLauncherAct extends FazlBaseAct {
    public static final int ZERO_CODE = 0;
    /**
     * This activity's own version code; a stored store version above it brings up the update
     * dialog.
     */
    public static final int VERSION_CODE = 23;
    public EditText mobileInput;
    public View openWaButton;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.act_nk_launcher);
        // Reverses the up arrow that FazlBaseAct turns on, because this is the top screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));

        mobileInput = findViewById(R.id.mobileInput);
        // Restores the last number used, or leaves the field empty when none is stored.
        mobileInput.setText(AppPrefs.smallPrefs.getString("RecentWaNumber", ""));
        mobileInput.setOnEditorActionListener(new SubmitEditorListener(this));
        openWaButton = findViewById(R.id.openWa);
        openWaButton.setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.paste).setOnClickListener(new ViewActionClick(this, 5));
        findViewById(R.id.myNotes).setOnClickListener(new ToolbarClickListener(this, 4));
        findViewById(R.id.gallery).setOnClickListener(new ButtonActionClick(this, 5));

        // The notice shows until the user agrees; the cloud settings may switch it off.
        View tvPrivacy = findViewById(R.id.tvPrivacy);
        // Both flags must allow it: for example, the cloud flag true and PrivacyAgreed false shows
        // the notice, and PrivacyAgreed true hides it whatever the cloud flag says. The defaults
        // show it on a first run.
        boolean showPrivacy = AppPrefs.mainPrefs.getBoolean("ShowPrivacyAgreement", true)
                && !AppPrefs.sharedPreferences.getBoolean("PrivacyAgreed", false);
        tvPrivacy.setVisibility(showPrivacy ? View.VISIBLE : View.GONE);
        tvPrivacy.setOnClickListener(new ActionClickListener(this, 4));

        // The store version is written by the daily settings refresh.
        if (AppPrefs.smallPrefs.getLong("CurrentPlayStoreVersion", 0L) > VERSION_CODE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.update_title);
            builder.setMessage(R.string.update_msg);
            builder.setPositiveButton(R.string.update, new DialogClickListener(this, 0));
            // A null listener means Cancel only closes the dialog.
            builder.setNegativeButton(R.string.cancel_update, null);
            builder.create().show();
        }
        // Runs after the version check, so the dialog above reads what an earlier refresh stored,
        // not this one's result.
        new CloudSettingsUpdater(this).updateSettings(false, new DispatchCallback(this, 0));
    }

    /** Keeps the digits only; an international "00" prefix is dropped, as wa.me wants none. */
    public String normalizePhone(String phone) {
        // Strips everything but 0-9, and null becomes empty; for example "+1 (555) 010-9" gives
        // "15550109".
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        // Only one leading pair is dropped: "0044 20" gives "4420", while "0000" gives "00".
        return digits.startsWith("00") ? digits.substring(2) : digits;
    }

    public void showFcmToken() {
        // The token arrives asynchronously; FcmTokenListener handles the finished task.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_ad_free, Menu.NONE, R.string.ad_free_3h);
        menu.add(Menu.NONE, R.id.action_fcm_token, Menu.NONE, R.string.fcm_token);
        // The small screens that nothing else starts; each item starts its intent when selected.
        menu.add(R.string.text_size_menu).setIntent(new Intent(this, TextSizeActivity.class));
        // These items are added without an id, so onOptionsItemSelected below passes them to
        // super, which leaves them to their intents.
        menu.add(R.string.colours_menu).setIntent(new Intent(this, ColorActivity.class));
        menu.add(R.string.shareApp).setIntent(new Intent(this, ShareAppAct.class));
        menu.add(R.string.watch_vide).setIntent(new Intent(this, WebActivity.class)
                .putExtra("URL", "https://www.youtube.com/playlist?list=YOUR_PLAYLIST_ID"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ad_free) {
            startActivity(new Intent(this, PremiumOptionsChooserAct.class));
            return true;
        } else if (item.getItemId() == R.id.action_fcm_token) {
            showFcmToken();
            return true;
        }
        // Anything but the two ids above goes to the default handling, including the intent-only
        // items.
        return super.onOptionsItemSelected(item);
    }

    public final class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(FragmentManager fm) {
            // Only the visible tab is resumed; the others stay started, not resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new MenuFragment();
            }
            // Position 1 is notes; every other position, in practice 2, is recents.
            return position == 1 ? new NotesFragment() : new RecentsFragment();
        }

        @Override
        public int getCount() {
            // Must not exceed the length of R.array.launcher_tabs, because getPageTitle indexes
            // that array by position.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.launcher_tabs)[position];
        }
    }
}
