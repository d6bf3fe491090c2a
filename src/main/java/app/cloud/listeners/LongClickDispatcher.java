/*
 * Handles long presses on recycler view items, using kind to decide how the stored owner adapter,
 * item and holder are cast and used. Kind 0 opens an options dialog for a note, and
 * NoteOptionsListener handles the choice made there. Kind 1 and any other kind pass the file to
 * the adapter's listener and play a click animation on the holder's main layout. Every branch
 * returns true, so the long press is always consumed and no plain click follows it.
 */
package app.cloud.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.caption.CaptionFileAdapter;
import app.keyboard2.FileSelectHandler;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.NoteListAdapter;
import com.app.common.cloud.NoteNk;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;
import java.io.Serializable;

public final class LongClickDispatcher implements View.OnLongClickListener {
   private final int kind;
   final RecyclerView.Adapter owner;
   private final Serializable item;
   private final int position;
   private final RecyclerView.ViewHolder holder;

   /**
    * File constructor; kind must not be 0, since that branch casts the item to NoteNk and the
    * owner to NoteListAdapter.
    */
   public LongClickDispatcher(RecyclerView.Adapter owner, File file, int position, RecyclerView.ViewHolder holder, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.item = file;
      this.position = position;
      this.holder = holder;
   }

   /**
    * Note constructor; it always sets kind 0.
    */
   public LongClickDispatcher(NoteListAdapter owner, NoteNk note, NoteListAdapter.NoteViewHolder holder, int position) {
      this.kind = 0;
      this.owner = owner;
      this.item = note;
      this.holder = holder;
      this.position = position;
   }

   public boolean onLongClick(View v) {
      switch(this.kind) {
      case 0: {
         NoteListAdapter adapter = (NoteListAdapter)this.owner;
         NoteNk note = (NoteNk)this.item;
         NoteListAdapter.NoteViewHolder holder = (NoteListAdapter.NoteViewHolder)this.holder;
         // NoteOptionsListener finds the chosen entry with contains against these same texts, so
         // the labels here and the checks there must change together. The delete label has " = "
         // and the note name appended; the divider entry matches no action.
         String[] options = new String[]{adapter.activity.getString(R.string.action_edit_note), adapter.activity.getString(R.string.copy_cont), adapter.activity.getString(R.string.share_cont), "\ud83d\uddbc\ud83d\udcf7 Photo Manage", adapter.activity.getString(R.string.rename_note), "Apply a Tag..", "Remove from Tag..", "Clear All Tags..", "------------------", adapter.activity.getString(R.string.delete_note) + " = " + note.name};
         AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity);
         dialog.setTitle(note.name);
         // The position saved at bind time is passed on for the tag apply and remove dialogs.
         dialog.setItems(options, new NoteOptionsListener(adapter, options, note, holder, position));
         dialog.setNegativeButton("Cancel", null);
         dialog.create().show();
         return true;
      }
      case 1: {
         FileAdapter adapter = (FileAdapter)this.owner;
         File imageFile = (File)this.item;
         FileAdapter.CaptionFolderViewHolder folderHolder = (FileAdapter.CaptionFolderViewHolder)this.holder;
         ((GalleryActionListener)adapter.selectionListener).showFileMenu(imageFile);
         adapter.messageHelper.animate(folderHolder.mainLayout, R.anim.button_click);
         return true;
      }
      default: {
         CaptionFileAdapter adapter = (CaptionFileAdapter)this.owner;
         File file = (File)this.item;
         CaptionFileAdapter.CaptionFileHolder captionHolder = (CaptionFileAdapter.CaptionFileHolder)this.holder;
         ((FileSelectHandler)adapter.listener).onFileLongPressed(file);
         adapter.fileLoader.playAnimation(captionHolder.mainLayout, R.anim.button_click);
         return true;
      }
      }
   }
}
