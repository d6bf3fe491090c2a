/*
 * Lists database notes in a two-column grid and starts note creation. onCreate wires the ad views
 * and an initially empty adapter, opens a name dialog when the intent carries tag "add" or shared
 * text, then calls refreshNotes, which reloads notes from NotesDbHelper in the stored sort order
 * and swaps in a new adapter. onResume reloads only when the RELOAD_FILES flag is set, then clears
 * it. Sort menu items store their own title as the sort mode and reload.
 */
package com.obbeFen.common.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ads.rewarded.AdManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;

import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.launcher.FazlBaseAct;

import java.util.ArrayList;

import notes.ui.NoteEntry;

public class DbNotesAct extends FazlBaseAct {
    public RecyclerView recyclerView;

    public TextView purchaseView;
    public NotesDbHelper noteStore;
    public ArrayList<NoteEntry> notes;
    public TemplateView adTemplateView;
    public String pendingText;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_db_notef);

        adManager = new AdManager(ctx);
        noteStore = new NotesDbHelper(this);
        purchaseView = findViewById(R.id.tvPurchase);
        adManager.showAdIn(this, (findViewById(R.id.adContainer)));
        adTemplateView = findViewById(R.id.my_template2);

        recyclerView = findViewById(R.id.rvCsDikrs);
        recyclerView.setLayoutManager(new GridLayoutManager(ctx, 2));
        notes = new ArrayList<NoteEntry>();
        // An adapter over an empty list is attached first; refreshNotes replaces it with one over
        // the sorted notes.
        recyclerView.setAdapter(new NotesAdapter(DbNotesAct.this,
                notes, new ActivityHolder(DbNotesAct.this)));

        if (getIntent() != null) {
            if (getIntent().getStringExtra("tag") != null && getIntent().getStringExtra("tag").equals("add")) {
                showAddNoteDialog();
            } else if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
                pendingText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                if (pendingText != null) {
                    // Text over 30 characters is cut to its first 29: a 40-character share gives a
                    // 29-character name, while a 30-character one stays whole.
                    String noteName = pendingText.length() > 30 ? pendingText.substring(0, 29) : pendingText;
                    utils.showInputDialog(noteName, "give name..?", "Note Name?", new NewNoteListener(this));
                }
            }
        }
        // Runs even while a dialog is open, so the list is filled behind it.
        refreshNotes();
    }

    public final void refreshNotes() {
        setActionTitle("My Notes");
        setActionSubtitle(prefs.getSortModeDbNote());
        notes = noteStore.getNotesSorted(prefs.getSortModeDbNote());
        NotesAdapter notesAdapter = new NotesAdapter(DbNotesAct.this,
                notes, new ActivityHolder(DbNotesAct.this));
        recyclerView.setAdapter(notesAdapter);
        // Fewer than 5 notes destroys and hides the native ad, ignoring any error in doing so;
        // with 5 or more the ad is loaded into the same view.
        if (notes.size() < 5) {
            try {
                adTemplateView.destroyNativeAd();
                adTemplateView.setVisibility(View.GONE);
            } catch (Exception ignored) {

            }
        } else {
            adManager.loadNativeAd(adTemplateView);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        purchaseView.setVisibility(View.GONE);
        // The flag is read straight from smallPrefs and reset through prefs, so the list reloads
        // once per flagged change, such as after the note editor saves and calls
        // setReloadFiles(true).
        if (AppPrefs.smallPrefs.getBoolean("RELOAD_FILES", false)) {
            refreshNotes();
            prefs.setReloadFiles(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public void openPurchase(final View view) {
        utils.showNotReadyDialog();
    }

    public final void showAddNoteDialog() {
        utils.showInputDialog("My Note", "Name...?", "Enter Name For Note", new AddNoteCallback(this));
    }

    public static final class AddNoteCallback implements AppHelper.InputCallback {
        public final DbNotesAct activity;

        public AddNoteCallback(DbNotesAct activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSubmit(String text) {
            // The new note gets the typed name, the value "user" and the current timestamp value,
            // and is inserted with a NoteOpenCallback holding it.
            NoteF note = new NoteF(text, "user", activity.utils.getTimestampValue());
            activity.noteStore.insertNote(note, new NoteOpenCallback(this, note));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_db_notef, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_new) {
            showAddNoteDialog();
            return true;
        } else if (id == R.id.action_sort_by_added_asc || id == R.id.action_sort_by_added_dsc
                || id == R.id.action_sort_by_edited_asc || id == R.id.action_sort_by_edited_dsc
                || id == R.id.action_sort_by_used_asc || id == R.id.action_sort_by_used_dsc
                || id == R.id.action_sort_by_name) {
            // The menu item's title text itself becomes the stored sort mode.
            setSortMode(item.getTitle().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setSortMode(final String mode) {
        // Stored under sortModeDbNoteF in mainPrefs; refreshNotes reads the mode back through
        // prefs.getSortModeDbNote and shows it as the subtitle.
        AppPrefs.mainPrefs.edit().putString("sortModeDbNoteF", mode).apply();
        refreshNotes();
    }
}
