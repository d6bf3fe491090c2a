/*
 * Reacts to taps and long presses on items in the recents tab. A file tap opens an image viewer
 * over the existing image files among the recents, starting at the tapped one; a missing file is
 * dropped from the recents instead. Cloud notes are acted on only when the session is signed in as
 * the note's owner. Otherwise all cloud entries are cleared from the recents and an alert is
 * shown. Long presses open share, open and remove dialogs whose choices go to the cloud or file
 * options listeners.
 */
package tabs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.CloudSession;
import com.app.common.cloud.NoteNk;
import com.app.common.images.ImgViewMainAct;
import com.obbeFen.common.launcher.Recent;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cloudoptions.CloudOptionsListener;

import app.imagecrop.FileOptionsListener;

import app.caption.RecentsAdapter;

import app.util.FileUtils;

public final class RecentActionListener implements RecentsAdapter.RecentActions {
    public final RecentsFragment fragment;

    public RecentActionListener(RecentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileItemClick(Recent recent, File file) {
        // A missing file is removed from recents by its source and the list is reloaded, so the
        // dead entry disappears.
        if (!file.exists()) {
            fragment.utils.showToast("File might be deleted or Missing", Toast.LENGTH_LONG);
            RecentManager.removeFile(fragment.prefs, recent.source);
            fragment.refreshRecents();
            return;
        }
        Context context = fragment.requireActivity();
        List<Recent> recents = fragment.adapter.recents;
        ArrayList<String> imageFiles = new ArrayList<>();
        // thisIndex is the tapped file's place among image files only, because position counts
        // only added images; non-file recents, directories, missing files and non-images shift
        // nothing. For recents [a.jpg, b.txt, c.jpg] with c.jpg tapped, imageFiles is [a, c] and
        // thisIndex is 1.
        int thisIndex = 0;
        int position = 0;
        Intent intent = new Intent(context, ImgViewMainAct.class);
        for (Recent item : recents) {
            if (item.isFile) {
                File itemFile = new File(item.source);
                Log.d("img_listing", itemFile.getName());
                if (itemFile.isDirectory()) {
                    Log.d("img_listing", "NOT added file.isDirectory()");
                } else if (itemFile.exists() && FileUtils.isImageFile(itemFile)) {
                    imageFiles.add(itemFile.getAbsolutePath());
                    Log.d("img_listing", "added this ");
                    // Absolute paths are compared, so a relative source still matches the tapped
                    // file.
                    if (itemFile.getAbsolutePath().equals(file.getAbsolutePath())) {
                        thisIndex = position;
                        Log.d("img_listing", "position = " + position);
                    }
                    position++;
                } else
                    Log.d("img_listing", "NOT added this ");
            }
        }
        // Checking if position is in the bounds of the list size before setting it.
        int validPosition = (thisIndex <= imageFiles.size() - 1) ? thisIndex : 0;
        intent.putStringArrayListExtra("image_files", imageFiles);
        // If the tapped file matched no image, thisIndex stays 0 and the viewer opens at the first
        // image.
        intent.putExtra("position", validPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onItemLongClick(Recent recent, NoteNk cloudNote, File file) {
        Dialog dialog;
        // A cloud note with an owner takes the cloud branch even if a file is also given.
        if (cloudNote != null && cloudNote.user != null) {
            CloudSession session = fragment.cloudSession;
            if (session.isSignedIn && cloudNote.user.equals(session.userEmail)) {
                String[] cloudOptions = {"Share Options", "Open Cloud Note", "Remove from Recents"};
                AlertDialog.Builder cloudBuilder = new AlertDialog.Builder(fragment.requireActivity());
                cloudBuilder.setTitle("Cloud : " + cloudNote.name);
                cloudBuilder.setIcon(R.drawable.ic_cloud_notes);
                cloudBuilder.setItems(cloudOptions, new CloudOptionsListener(this, cloudNote, 2));
                cloudBuilder.setNeutralButton("Okay", null);
                dialog = cloudBuilder.create();
            } else {
                // A signed-out session or a different account clears every cloud entry, not just
                // this one.
                RecentManager.removeAllCloudData(fragment.prefs);
                fragment.refreshRecents();
                fragment.utils.showAlert("You are not logged in or User Changed");
                return;
            }
        } else if (file != null) {
            String[] fileOptions = {"Share Options", "Open Location..\uD83D\uDCC1", "Remove from Recents"};
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setTitle("File : " + file.getName());
            builder.setItems(fileOptions, new FileOptionsListener(this, file, 2));
            builder.setNeutralButton("Okay", null);
            dialog = builder.create();
        } else {
            // With neither an owned cloud note nor a file, the entry is removed without a dialog,
            // and the list is not refreshed here.
            RecentManager.removeCloud(fragment.prefs, recent.source);
            return;
        }
        // dialog is assigned on every path that reaches this line; the other paths return early.
        dialog.show();
    }

    @Override
    public final void onCloudItemClick(Recent recent, NoteNk cloudNote) {
        // Unlike onItemLongClick, a null note or owner removes only this entry.
        if (cloudNote == null || cloudNote.user == null) {
            RecentManager.removeCloud(fragment.prefs, recent.source);
            fragment.utils.showToast("Something went wrong", Toast.LENGTH_LONG);
            return;
        }
        // Any exception from the session check or from opening the note is turned into a generic
        // toast.
        try {
            CloudSession session = fragment.cloudSession;
            // Same account check as onItemLongClick, but a match opens the note directly instead
            // of showing a menu.
            if (session.isSignedIn && cloudNote.user.equals(session.userEmail)) {
                CloudNoteViewAct.open(fragment.requireActivity(), cloudNote);
                fragment.refreshRecents();
            } else {
                RecentManager.removeAllCloudData(fragment.prefs);
                fragment.refreshRecents();
                fragment.utils.showAlert("You are not logged in or User Changed");
            }
        } catch (Exception e) {
            fragment.utils.showToast("Something went wrong", Toast.LENGTH_LONG);
        }
    }
}
