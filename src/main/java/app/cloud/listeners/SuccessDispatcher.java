/*
 * Handles successful Firestore tasks for the notes screens, chosen by kind. Kind 0 confirms a tag
 * clear and asks the adapter's NoteTagListener to reload. Every other kind treats the result as a
 * QuerySnapshot and rebuilds the activity's lists from it. The lists are cleared, tags start with
 * the special tags, and documents are split into tags and notes. The note and tag adapters are
 * then refreshed before the loading bar is hidden.
 */
package app.cloud.listeners;

import android.view.View;
import android.widget.Toast;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.NoteListAdapter;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.NoteTagListener;
import com.app.common.cloud.Tag;
import com.app.common.cloud.TagListAdapter;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.dialog.AppPrefs;
import app.zenledor.handlers.TagActionHandler;

import java.util.ArrayList;
import java.util.List;

public final class SuccessDispatcher implements com.google.android.gms.tasks.OnSuccessListener {

   private final int kind;
   private final Object target;

   public SuccessDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onSuccess(Object result) {
      switch(this.kind) {
      case 0: {
         NoteListAdapter adapter = (NoteListAdapter)this.target;
         adapter.utils.showToast("Cleared", Toast.LENGTH_LONG);
         ((NoteTagListener)adapter.listener).reload();
         return;
      }
      default: {
         CloudNotesAct notesAct = (CloudNotesAct)this.target;
         QuerySnapshot snapshotList = (QuerySnapshot)result;
         // All three lists are cleared before being refilled, so a repeated load does not stack
         // duplicate entries.
         notesAct.allNotes.clear();
         notesAct.visibleNotes.clear();
         notesAct.allTags.clear();
         notesAct.allTags.addAll(notesAct.specialTags);
         // For an empty snapshot, TAG_CLOUD_JSON is not rewritten and keeps its previous value.
         if(!snapshotList.isEmpty()) {
            List<DocumentSnapshot> documents = snapshotList.getDocuments();
            ArrayList<Tag> tags = new ArrayList<>();

            // Documents whose content marks the user's stored tags hold tags; all others are notes
            for (DocumentSnapshot document : documents) {
               // Documents without content are skipped, and documents that fail to map to their
               // class are dropped. For email "u1", tag documents carry "stored_tags_u1".
               if(document.get("content") != null) {
                  if(document.getString("content").equals("stored_tags_" + notesAct.cloud.email)) {
                     Tag tag = document.toObject(Tag.class);
                     if(tag != null) {
                        tag.id = document.getId();
                        tags.add(tag);
                     }
                  } else {
                     NoteNk note = document.toObject(NoteNk.class);
                     if(note != null) {
                        note.id = document.getId();
                        notesAct.allNotes.add(note);
                     }
                  }
               }
            }

            // Stored tags are appended after the special tags, so the special tags always stay at
            // the front of allTags.
            notesAct.allTags.addAll(tags);
            notesAct.visibleNotes.addAll(notesAct.allNotes);
            AppPrefs prefs = notesAct.prefs;
            // Only the stored tags are cached as JSON; the special tags are left out.
            String json = Tag.convertArrayToJsonString(tags);
            prefs.colorPrefs.edit().putString("TAG_CLOUD_JSON", json).apply();
         }

         // With no notes, visibleNotes holds exactly one item built by emptyNotes(), while
         // allNotes stays empty.
         if(notesAct.visibleNotes.isEmpty()) {
            notesAct.visibleNotes.add((new NoteNk()).emptyNotes());
         }

         notesAct.notesAdapter.setNotes(notesAct.visibleNotes);
         FazlBaseAct ctx = notesAct.ctx;
         ArrayList<Tag> tagList = notesAct.allTags;
         // The tag handler is created once and reused on later loads, but a new TagListAdapter is
         // built on every load.
         if(notesAct.tagSelectHandler == null) {
            notesAct.tagSelectHandler = new TagActionHandler(notesAct,4);
         }

         TagActionHandler tagActionHandler = notesAct.tagSelectHandler;
         TagListAdapter tagListAdapter = new TagListAdapter(ctx, tagList, tagActionHandler);
         notesAct.tagsAdapter = tagListAdapter;
         notesAct.tagsView.setAdapter(tagListAdapter);
         notesAct.loadingBar.setVisibility(View.GONE);
         return;
      }
      }
   }
}
