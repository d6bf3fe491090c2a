/*
 * Shows the notes tab. It uses the shared tab layout with ads, a "Manage Notes" header wired to a
 * toolbar listener, and a horizontal list of notes read from the notes database. The notes are
 * sorted by the order string from the action_sort_by_used_dsc resource. On first run it also
 * starts copying a sample image if that image is absent, and inserts a sample note, then reloads
 * the list once the insert succeeds.
 */
package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.NotesDbHelper;

import java.io.File;
import java.util.ArrayList;

import app.dialog.AppPrefs;

import app.cloud.listeners.ToolbarClickListener;

import notes.ui.NoteEntry;
import notes.ui.NoteListAdapter;

public class NotesFragment extends BaseFragment {
    public static final int tabIndex = 0;
    public View rootView;
    public NotesDbHelper noteStore;
    public RecyclerView notesList;
    public ArrayList<NoteEntry> notes;

    public NotesFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed before adManager and utils are used, since view creation comes before onStart.
        initServices();
        rootView = inflater.inflate(R.layout.tab_kb_menu, container, false);
        adManager.loadNativeAd(rootView.findViewById(R.id.my_template));
        adManager.loadBanner(rootView.findViewById(R.id.adView));
        TextView tv = rootView.findViewById(R.id.tvGallery);
        tv.setText("Manage Notes ✔");
        tv.setVisibility(View.VISIBLE);
        // The listener is given this fragment and the number 5, which is passed through to it
        // unchanged.
        tv.setOnClickListener(new ToolbarClickListener(this, 5));
        requireActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        notesList = rootView.findViewById(R.id.rvMenu);
        notesList.setLayoutManager(layoutManager);
        loadNotes();
        return rootView;
    }

    public final void loadNotes() {
        // Each call builds a new database helper and a new adapter, replacing the list's previous
        // adapter.
        noteStore = new NotesDbHelper(requireActivity());
        notes = noteStore.getNotesSorted(utils.getStringResource(R.string.action_sort_by_used_dsc));
        NoteListAdapter notesAdapter = new NoteListAdapter(
                requireActivity(),
                notes,
                new NoteActionsListener(NotesFragment.this)
        );
        notesList.setAdapter(notesAdapter);
        // One-time setup of the sample image and the sample note
        if (!AppPrefs.preferences.getBoolean("2534543523", false)) {
            AppPrefs.preferences.edit().putBoolean("2534543523", true).apply();
            // Starts the sample copy task only when believer.jpg is not already in the samples
            // directory.
            if (!new File(ImageFileUtils.getSamplesDir(prefs.context), "believer.jpg").exists()) {
                new ImageFileUtils.SampleCopyTask().execute(prefs);
            }
            final NoteF noteToSave = new NoteF(
                    "Sample Kb Note",
                    "This is a sample Keyboard note to check how it works. " +
                            "So activate the keyboard, and open any chatbox and switch to cKb keyboard. " +
                            "Click on the image or any text file, pdf," +
                            " you can see the insert options. Thank you..",
                    "user",
                    "private",
                    utils.getTimestampValue());
            // On success the whole list is rebuilt by calling loadNotes again; errors are ignored.
            noteStore.insertNote(noteToSave, new NotesDbHelper.InsertCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        loadNotes();
                    }
                }

                @Override
                public void onError(String errorMessage) {

                }
            });

        }


    }


}
