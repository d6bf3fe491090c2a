/*
 * Rebuilds a CloudNotesPopup's note and tag lists from a Firestore query result, then refreshes
 * both adapters and hides the spinner. Each document with a content field becomes either a tag
 * record or a note, and the tags found are cached as JSON in preferences. The popup's two fixed
 * tag entries always come first in the tag list.
 */
package app.keyboard2;

import android.view.View;

import com.app.common.cloud.NoteNk;
import com.app.common.cloud.TagListAdapter;
import com.app.common.cloud.Tag;
import app.dialog.AppPrefs;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public final class CloudNotesCallback implements OnSuccessListener<QuerySnapshot> {
   public final CloudNotesPopup popup;

   public CloudNotesCallback(CloudNotesPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onSuccess(QuerySnapshot snapshots) {
      // All three lists are cleared before refilling, so repeated loads do not pile up duplicates;
      // tagItems is reseeded from allTagItems first so the fixed entries lead.
      this.popup.fetchedNotes.clear();
      this.popup.notes.clear();
      this.popup.tagItems.clear();
      this.popup.tagItems.addAll(this.popup.allTagItems);
      if(!snapshots.isEmpty()) {
         List<DocumentSnapshot> documents = snapshots.getDocuments();
         ArrayList<Tag> tags = new ArrayList<>();

         for(DocumentSnapshot document : documents) {
            if(document.get("content") != null) {
               String content = document.getString("content");
               StringBuilder tagsKey = new StringBuilder();
               tagsKey.append("stored_tags_");
               tagsKey.append(this.popup.session.userEmail);
               // A document whose content is "stored_tags_" followed by the session's user email
               // holds tags, not a note; any other content is read as a note. Documents with no
               // content field are skipped.
               if(content.equals(tagsKey.toString())) {
                  Tag tag = document.toObject(Tag.class);
                  if(tag != null) {
                     tag.id = document.getId();
                     tags.add(tag);
                  }
               } else {
                  NoteNk note = document.toObject(NoteNk.class);
                  if(note != null) {
                     note.id = document.getId();
                     this.popup.fetchedNotes.add(note);
                  }
               }
            }
         }

         documents.size();
         this.popup.tagItems.addAll(tags);
         this.popup.notes.addAll(this.popup.fetchedNotes);
         AppPrefs prefs = this.popup.prefs;
         String tagsJson = Tag.convertArrayToJsonString(tags);
         // The tag cache is written only when the result had documents; an empty result keeps the
         // previously cached JSON.
         prefs.colorPrefs.edit().putString("TAG_CLOUD_JSON", tagsJson).apply();
      }

      // An empty result shows one placeholder from emptyNotes.
      if(this.popup.notes.isEmpty()) {
         this.popup.notes.add((new NoteNk()).emptyNotes());
      }

      this.popup.notesAdapter.setNotes(this.popup.notes);
      TagListAdapter tagsAdapter = this.popup.tagsAdapter;
      tagsAdapter.tags = this.popup.tagItems;
      tagsAdapter.notifyDataSetChanged();
      // The spinner is hidden after every successful load, empty or not.
      this.popup.loadingBar.setVisibility(View.GONE);
   }
}
