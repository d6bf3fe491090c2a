package app.keyboard2;

import com.app.common.cloud.NoteNk;
import com.app.common.cloud.TagListAdapter;
import com.app.common.cloud.Tag;
import app.dialog.AppPrefs;
import l9.SnapshotList;
import t6.SuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the popup's note and tag lists from one query result.
 */
public final class CloudNotesCallback implements SuccessListener {
   public final CloudNotesPopup popup;

   public CloudNotesCallback(CloudNotesPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onNotesLoaded(Object result) {
      SnapshotList snapshots = (SnapshotList)result;
      // The lists are cleared first so a reload replaces rather than appends. The tag list always
      // starts with the fixed entries from allTagItems.
      this.popup.fetchedNotes.clear();
      this.popup.notes.clear();
      this.popup.tagItems.clear();
      this.popup.tagItems.addAll(this.popup.allTagItems);
      if(!snapshots.isEmpty()) {
         List<l9.f_2> documents = snapshots.getDocuments();
         ArrayList<Tag> tags = new ArrayList<>();

         for(l9.f_2 document : documents) {
            // Documents without a content field are skipped.
            if(document.b("content") != null) {
               String content = document.h("content");
               StringBuilder tagsKey = new StringBuilder();
               tagsKey.append("stored_tags_");
               tagsKey.append(this.popup.session.userEmail);
               // A document whose content is "stored_tags_" followed by the signed-in email holds
               // a tag, not a note.
               if(content.equals(tagsKey.toString())) {
                  Tag tag = document.j(Tag.class);
                  if(tag != null) {
                     // The document id overwrites any id the object carried.
                     tag.id = document.f();
                     tags.add(tag);
                  }
               } else {
                  NoteNk note = document.j(NoteNk.class);
                  if(note != null) {
                     note.id = document.f();
                     this.popup.fetchedNotes.add(note);
                  }
               }
            }
         }

         documents.size();
         this.popup.tagItems.addAll(tags);
         this.popup.notes.addAll(this.popup.fetchedNotes);
         AppPrefs prefs = this.popup.prefs;
         // Tags are saved only when the result was non-empty. An empty result keeps the previously
         // saved tag JSON.
         String tagsJson = Tag.convertArrayToJsonString(tags);
         prefs.colorPrefs.edit().putString("TAG_CLOUD_JSON", tagsJson).apply();
      }

      // An empty result still leaves one placeholder from emptyNotes in fetchedNotes, while notes
      // stays empty.
      if(this.popup.notes.isEmpty()) {
         this.popup.fetchedNotes.add((new NoteNk()).emptyNotes());
      }

      this.popup.notesAdapter.setNotes(this.popup.notes);
      TagListAdapter tagsAdapter = this.popup.tagsAdapter;
      tagsAdapter.tags = this.popup.tagItems;
      tagsAdapter.refresh();
      // 8 is View.GONE. The spinner is hidden after every successful load, empty or not.
      this.popup.loadingBar.setVisibility(8);
   }
}
