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

import app.dialog.AppPrefs;
import app.zenledor.handlers.TagActionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Success handler. Kind 0 runs after a note's tags are cleared; any other kind receives the notes
 * query result and rebuilds the screen.
 */
public final class SuccessDispatcher implements t6.f_2 {

   private final int kind;
   private final Object target;

   public SuccessDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void d(Object result) {
      switch(this.kind) {
      case 0: {
         NoteListAdapter adapter = (NoteListAdapter)this.target;
         adapter.imageLoader.showToast("Cleared", Toast.LENGTH_LONG);
         ((NoteTagListener)adapter.listener).reload();
         return;
      }
      default: {
         CloudNotesAct notesAct = (CloudNotesAct)this.target;
         l9.s_2 snapshotList = (l9.s_2)result;
         // All lists are rebuilt from scratch on each load, with the special tags always first.
         notesAct.allNotes.clear();
         notesAct.visibleNotes.clear();
         notesAct.allTags.clear();
         notesAct.allTags.addAll(notesAct.specialTags);
         if(!snapshotList.isEmpty()) {
            List<l9.f_2> documents = snapshotList.e();
            ArrayList<Tag> tags = new ArrayList<>();

            // Documents whose content marks the user's stored tags hold tags; all others are notes
            for (l9.f_2 document : documents) {
               // Documents without content are skipped, and documents that fail to map to their
               // class are dropped. For uid "u1", tag documents carry "stored_tags_u1".
               if(document.b("content") != null) {
                  if(document.h("content").equals("stored_tags_" + notesAct.cloud.uid)) {
                     Tag tag = (Tag)document.j(Tag.class);
                     if(tag != null) {
                        tag.id = document.f();
                        tags.add(tag);
                     }
                  } else {
                     NoteNk note = (NoteNk)document.j(NoteNk.class);
                     if(note != null) {
                        note.id = document.f();
                        notesAct.allNotes.add(note);
                     }
                  }
               }
            }

            notesAct.allTags.addAll(tags);
            notesAct.visibleNotes.addAll(notesAct.allNotes);
            AppPrefs prefs = notesAct.prefs;
            // The tag cache is rewritten only for a non-empty result; an empty one leaves the
            // previous JSON in place.
            String json = Tag.convertArrayToJsonString(tags);
            prefs.colorPrefs.edit().putString("TAG_CLOUD_JSON", json).apply();
         }

         if(notesAct.visibleNotes.isEmpty()) {
            notesAct.allNotes.add((new NoteNk()).emptyNotes());
         }

         notesAct.notesAdapter.setNotes(notesAct.visibleNotes);
         FazlBaseAct ctx = notesAct.ctx;
         ArrayList<Tag> tagList = notesAct.allTags;
         // The dialog handler is created once and reused across reloads, while the tag adapter is
         // rebuilt every time.
         if(notesAct.dialogHolder == null) {
            notesAct.dialogHolder = new TagActionHandler(notesAct,4);
         }

         TagActionHandler tagActionHandler = notesAct.dialogHolder;
         TagListAdapter tagListAdapter = new TagListAdapter(ctx, tagList, tagActionHandler);
         notesAct.tagsAdapter = tagListAdapter;
         notesAct.tagsView.setAdapter(tagListAdapter);
         notesAct.loadingBar.setVisibility(View.GONE);
         return;
      }
      }
   }
}
