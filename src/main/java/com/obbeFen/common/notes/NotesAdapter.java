/*
 * Binds NoteEntry rows into a RecyclerView of note launcher rows. Each bind builds a NoteF from
 * the row; a row with no note becomes a placeholder wired to NoteCreateClickListener, and a row
 * with a note gets its content preview plus listeners for open, share, view, copy and the
 * long-press options menu. Every listener gets this adapter and reads its helper, activity and
 * listener fields at click time, so those fields must stay set while the list is shown.
 */
package com.obbeFen.common.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppHelper;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.launcher.FazlBaseAct;

import java.util.ArrayList;

import notes.ui.NoteEntry;

public final class NotesAdapter extends RecyclerView.Adapter {
   public final AppHelper helper;
   /**
    * Bound by reference and not copied, so changes to the caller's list show up on the next bind
    * or count.
    */
   public ArrayList<NoteEntry> rows;
   public FazlBaseAct activity;
   /**
    * Carries no methods; listeners cast it to ActivityHolder to reach the activity, so it must
    * also be an ActivityHolder.
    */
   public NoteActions listener;

   @Override
   public final int getItemViewType(int position) {
      // Returning the position gives every row its own view type, so RecyclerView does not hand a
      // holder bound for one position to a row at another position.
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new NoteViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.row_db_note_launcher, parent, false));
   }

   @Override
   public final int getItemCount() {
      // Same value as rows.size(); an empty list gives 0 and shows no rows.
      return this.rows.toArray().length;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
      NoteViewHolder holder = (NoteViewHolder) viewHolder;
      // The row is picked by the holder's adapter position rather than the index argument.
      int position = holder.getAdapterPosition();
      NoteEntry row = this.rows.get(position);
      NoteF note = row.toNote();
      holder.nameText.setText(row.title);
      holder.optionsBar.setVisibility(View.VISIBLE);
      // A null note marks a placeholder row: it shows the click-to-create text and only the whole
      // row is clickable, through NoteCreateClickListener.
      if (note == null) {
         holder.contentText.setText(R.string.click_to_create);
         holder.itemView.setOnClickListener(new NoteCreateClickListener(this, row, position, holder));
         // The " ** + New" row hides its icons and preview so only the title shows; the other
         // placeholders keep them.
         if (row.title.equals(" ** + New")) {
            holder.noteIcon.setVisibility(View.GONE);
            holder.viewIcon.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
         }
      } else {
         // The regex is a backslash followed by a newline, which matches a newline, so the preview
         // is flattened to one line: "buy\nmilk" becomes "buy-milk".
         String content = note.content.replaceAll("\\\n", "-");
         // A note with empty content still gets visible preview text that invites editing.
         if (content.isEmpty()) {
            content = "Click to edit Note";
         }

         holder.contentText.setText(content);
         // Tap and long press are set on mainRow, while the three icons each get their own
         // listener; placeholder rows get none of these.
         holder.mainRow.setOnClickListener(new OpenNoteClickListener(this, note, row));
         holder.shareIcon.setOnClickListener(new ShareNoteClickListener(this, note));
         holder.viewIcon.setOnClickListener(new ViewNoteClickListener(this, note));
         holder.copyIcon.setOnClickListener(new CopyNoteClickListener(this, note));
         holder.mainRow.setOnLongClickListener(new NoteOptionsLongClickListener(this, note, row, position));
      }
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {}

   public NotesAdapter(FazlBaseAct activity, ArrayList<NoteEntry> rows, NoteActions listener) {
      super();
      this.activity = activity;
      this.rows = rows;
      this.listener = listener;
      this.helper = activity.utils;
   }

   public interface NoteActions {
   }

   public static final class NoteViewHolder extends RecyclerView.ViewHolder {
      public ImageView viewIcon;
      public TextView contentText;
      public ImageView copyIcon;
      public View optionsBar;
      public ImageView shareIcon;
      public TextView nameText;
      public View mainRow;
      public ImageView noteIcon;

      public NoteViewHolder(View view) {
         super(view);
         this.mainRow = view.findViewById(R.id.rlMain);
         this.contentText = view.findViewById(R.id.tvContent);
         this.nameText = view.findViewById(R.id.tvName);
         this.optionsBar = view.findViewById(R.id.llOptions);
         this.noteIcon = view.findViewById(R.id.ivNoteRow);
         this.shareIcon = view.findViewById(R.id.ivShare);
         this.viewIcon = view.findViewById(R.id.ivView);
         this.copyIcon = view.findViewById(R.id.ivCopy);
      }
   }
}
