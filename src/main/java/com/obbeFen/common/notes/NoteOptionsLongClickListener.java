/*
 * Handles a long press on a stored note's row by showing a list dialog of note actions: copy
 * content, share content, rename, duplicate, a separator and delete. Copy and share use the NoteF
 * built when the row was bound. Rename, duplicate and delete work from the NoteEntry row and reach
 * the host activity by casting the adapter's listener to ActivityHolder. Delete and duplicate
 * write to the "notestable" table of the activity's noteStore directly, and on success call
 * refreshNotes so the list is rebuilt from the database.
 */
package com.obbeFen.common.notes;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import app.dialog.AppHelper;

import java.util.Objects;

import notes.ui.NoteEntry;
import notes.ui.NoteRenameCallback;

public final class NoteOptionsLongClickListener implements View.OnLongClickListener {
   public final NotesAdapter adapter;
   public final NoteF note;
   public final NoteEntry row;
   /**
    * Stored when the row is bound, but none of the actions below read it.
    */
   public final int position;

   @Override
   public final boolean onLongClick(View v) {

      // The labels are built once per long press; the click handler below reads them back by index
      // from this same array, so their order and text must stay in step with the checks there.
      String[] options = new String[]{
            this.adapter.activity.getString(R.string.copy_cont),
            this.adapter.activity.getString(R.string.share_cont),
            this.adapter.activity.getString(R.string.rename_note),
            this.adapter.activity.getString(R.string.make_copy),
            "-----------",
            this.adapter.activity.getString(R.string.del_note) + "  \u2702 " + this.note.name
      };

      AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
      builder.setIcon(R.drawable.note_3);
      // The note name is the dialog title, so the user sees which note the actions apply to.
      builder.setTitle(this.note.name);
      builder.setItems(options, new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            // The choice is found by text, not index. Copy and share must equal their labels; then
            // delete, rename and duplicate win when their label is contained in the chosen text.
            String option = options[which];
            boolean isCopyContent = option.equals(adapter.activity.getString(R.string.copy_cont));
            // Starts at 1 (success) and is cleared by any failure in the duplicate branch; the
            // other branches do not read it.
            int inserted = 1;
            AppHelper helper;
            int messageRes;
            // Copy and share fall through to the one toast at the end: copy with the
            // ready-to-paste text, share with the loading text.
            if (isCopyContent) {
               adapter.helper.copyToClipboard(note.content);
               helper = adapter.helper;
               messageRes = R.string.ready2paste;
            } else {
               if (!option.equals(adapter.activity.getString(R.string.share_cont))) {
                  if (option.contains(adapter.activity.getString(R.string.del_note))) {
                     // Deleting needs a second confirmation dialog; nothing is removed unless its
                     // positive button is pressed.
                     AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(adapter.activity);
                     confirmBuilder.setMessage(note.name);
                     confirmBuilder.setTitle(R.string.delete_sure);
                     confirmBuilder.setPositiveButton(adapter.activity.getString(R.string.delete) + " \u2702",
                           new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                           ActivityHolder activityHolder = (ActivityHolder) adapter.listener;
                           // The row is removed by its id; only a count of exactly 1 counts as
                           // success, so 0 rows (already gone) or more than one row both give the
                           // failure toast.
                           int deleted = activityHolder.activity.noteStore.getWritableDatabase()
                                 .delete("notestable",
                                 new StringBuilder("id = ").append(row.id).toString(), null) != 1
                                 ? 0 : 1;
                           AppHelper activityHelper = activityHolder.activity.utils;
                           if (deleted != 0) {
                              activityHelper.showToast("Note Deleted !!", 1);
                              // Reloads the list only after a successful delete so the removed row
                              // disappears.
                              activityHolder.activity.refreshNotes();
                           } else {
                              activityHelper.showToast("Note Delete Failed !!", 1);
                           }
                        }
                     });
                     confirmBuilder.create().show();
                     return;
                  }
                  if (option.contains(adapter.helper.getStringResource(R.string.rename_note))) {
                     ActivityHolder activityHolder = (ActivityHolder) adapter.listener;
                     Objects.requireNonNull(activityHolder);
                     // Rename works on a fresh NoteF from the row; the current name prefills the
                     // input dialog, and NoteRenameCallback receives the holder, that note and the
                     // row to apply the new name.
                     NoteF renamed = row.toNote();
                     activityHolder.activity.utils.showInputDialog(renamed.name, "enter new name", "Enter new name..",
                           new NoteRenameCallback(activityHolder, renamed, row));
                     return;
                  }
                  if (option.contains(adapter.activity.getString(R.string.make_copy))) {
                     ActivityHolder activityHolder = (ActivityHolder) adapter.listener;
                     Objects.requireNonNull(activityHolder);
                     NoteF copy = row.toNote();
                     copy.name = copy.name + "_copy";
                     NotesDbHelper dbHelper = activityHolder.activity.noteStore;
                     Objects.requireNonNull(dbHelper);
                     // A note that was never stamped (updated of 0) gets the current timestamp so
                     // the copy has a real time.
                     if (copy.updated == 0L) {
                        copy.updated = dbHelper.appUtils.getTimestampValue();
                     }
                     ContentValues values = new ContentValues();
                     values.put("name", copy.name);
                     // created, last_used and updated all take the same time, while priority is
                     // set to 10 and used to 0, so the copy starts as a new, unused note; the full
                     // note is also stored as JSON.
                     values.put("created", Long.valueOf(copy.updated));
                     values.put("priority", Integer.valueOf(10));
                     values.put("cat", copy.cat);
                     values.put("used", Integer.valueOf(0));
                     values.put("json", new NoteF().convertNoteFToJsonString(copy));
                     values.put("last_used", Long.valueOf(copy.updated));
                     values.put("updated", Long.valueOf(copy.updated));
                     if (dbHelper.getWritableDatabase() == null) {
                        dbHelper.appUtils.showToast("dbase==null", 1);
                        inserted = 0;
                     } else {
                        try {
                           // SQLiteDatabase.insert reports failure by returning -1 rather than
                           // throwing.
                           if (dbHelper.getWritableDatabase().insert("notestable", null, values) == -1L) {
                              inserted = 0;
                           }
                        } catch (Exception e) {
                           // An exception during insert is shown as an alert and counted as
                           // failure, so the list is not refreshed.
                           dbHelper.appUtils.showAlert(e.getLocalizedMessage());
                           inserted = 0;
                        }
                     }
                     if (inserted != 0) {
                        activityHolder.activity.utils.showToast(copy.name + " = Created", 1);
                        activityHolder.activity.refreshNotes();
                        return;
                     }
                     activityHolder.activity.utils.showToast("Can't copy", 1);
                  }
                  // Reached after a duplicate attempt or when no label matched, such as the
                  // separator row, which therefore does nothing.
                  return;
               }
               // Share sends only the content, with an empty second argument; the share icon on
               // the row shares name and content instead.
               adapter.helper.shareText(note.content, "");
               helper = adapter.helper;
               messageRes = R.string.loading;
            }
            helper.showToast(helper.getStringResource(messageRes), 1);
         }
      });
      builder.create().show();
      return true;
   }

   public NoteOptionsLongClickListener(NotesAdapter adapter, NoteF note, NoteEntry row, int position) {
      super();
      this.adapter = adapter;
      this.note = note;
      this.row = row;
      this.position = position;
   }
}
