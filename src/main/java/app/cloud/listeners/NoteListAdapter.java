/*
 * RecyclerView adapter that shows NoteNk items as rows with a name, a one-line preview of the
 * content, an image loaded with Glide and the note's tags. Each row's tap, long press and edit
 * button get listeners built from this adapter, the note and its position. setNotes swaps the
 * whole list and redraws every row. Item ids and view types are both just the position.
 */
package app.cloud.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudSession;
import com.app.common.cloud.NoteNk;
import app.dialog.AppHelper;
import app.dialog.AppPrefs;

import java.util.ArrayList;

public final class NoteListAdapter
        extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {
   public Context context;
   public ArrayList<NoteNk> notes;
   public NoteActionListener listener;
   public CloudSession repo;
   public AppHelper helper;

   public NoteListAdapter(Context context,
                          ArrayList<NoteNk> notes, NoteActionListener listener) {
      this.context = context;
      this.notes = notes;
      this.listener = listener;
      // The helper's context field is overwritten with this adapter's context.
      helper = AppHelper.getInstance(context);
      helper.context = this.context;
      repo = CloudSession.getSession(this.context);
      // Stable ids are on, but getItemId returns the position, so an id belongs to a slot rather
      // than to a particular note.
      setHasStableIds(true);
   }

   @Override
   public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(context);
      View v = inflater
              .inflate(R.layout.row_cloud_nk_list, parent, false);

      return new NoteViewHolder(v);
   }

   @Override
   public void onBindViewHolder(NoteViewHolder holder, int position) {
      // The holder's adapter position is used for the list lookup and for every listener created
      // below, not the position argument.
      int adapterPosition = holder.getAdapterPosition();
      final NoteNk note = notes.get(adapterPosition);
      helper.animateView(holder.mainLayout, R.anim.scale_in);

      holder.nameView.setText(note.name);

      // Newlines become spaces so the preview stays on one line, e.g. "a\nb" becomes "a b".
      String content = note.content;
      if (content != null) {
         content = content.replaceAll("\n", " ");
      }
      // Null content is written back to the stored document as "", and contentView is not set in
      // this branch.
      if (content == null) {
         repo.notesRef.document(note.id).update("content", "");
      } else if (content.length() > 30) {
         content = content.substring(0, 28) + "...";
         holder.contentView.setText(content);
      } else if (content.trim().length() == 0) {
         holder.contentView.setText("empty note edit it");
      } else {
         holder.contentView.setText(content);
      }

      // set image
      if (note.getImageUrl() != null &&
              !note.getImageUrl().isEmpty() &&
              !note.getImageUrl().equals("NoImage") &&
              note.getPhotoInfo() != null) {

         // A URL is loaded only when it is non-empty, is not "NoImage" and photo info exists. The
         // disk cache is off, a loading drawable shows meanwhile, and the cloud-notes icon appears
         // on error; any other note gets that icon directly.
         RequestBuilder req = Glide.with(context)
                 .load(note.getImageUrl())
                 .placeholder(R.drawable.loading)
                 .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                 .error(R.drawable.ic_cloud_notes);

         req.into(holder.imageView);
      } else {
         Glide.with(context).load(Integer.valueOf(R.drawable.ic_cloud_notes))
                 .into(holder.imageView);
      }

      // A note whose updated value is 100 gets no tags, no listeners and no button setup in this
      // bind.
      if (note.updated != 100) {
         // Each non-empty tag adds "#tag, ", so tags ["a", "", "b"] give "#a, #b, " with a
         // trailing separator.
         StringBuilder tagsStringBuilder = new StringBuilder();
         for (String tag : note.tags) {
            if (!tag.isEmpty()) {
               tagsStringBuilder.append("#").append(tag).append(", ");
            }
         }
         holder.tagsView.setText(tagsStringBuilder.toString());

         // All three listeners capture the position read at bind time, so they keep that index
         // until the row is bound again.
         holder.mainLayout.setOnClickListener(new NoteCopyClickListener(this, note, adapterPosition, holder));
         holder.viewButton.setOnClickListener(new ItemClickListener(this, note, adapterPosition, 0));
         holder.mainLayout.setOnLongClickListener(new NoteLongClickListener(this, note, adapterPosition));

         Glide.with(context).load(R.drawable.ic_create_48dp)
                 .into(holder.viewButton);
         holder.shareButton.setVisibility(View.GONE);

      }
   }

   @Override
   public int getItemCount() {
      return notes.size();
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   /**
    * Using the position as the view type gives each position its own type, so a holder is reused
    * only for that same position.
    */
   @Override
   public int getItemViewType(int position) {
      return position;
   }

   /**
    * The list reference is replaced, not copied, and notifyDataSetChanged rebinds every row.
    */
   public void setNotes(ArrayList<NoteNk> n) {
      this.notes = n;
      notifyDataSetChanged();
   }

   public interface NoteActionListener {
   }


   /**
    * Holds the row views, looked up once from row_cloud_nk_list when the holder is created.
    */
   public static final class NoteViewHolder
           extends RecyclerView.ViewHolder {
      public RelativeLayout mainLayout;
      public TextView contentView;
      public TextView nameView;
      public TextView tagsView;
      public ImageView imageView;
      public ImageView shareButton;
      public ImageView viewButton;

      public NoteViewHolder(View v) {
         super(v);
         mainLayout = v.findViewById(R.id.rlMain);
         contentView = v.findViewById(R.id.tvContent);
         nameView = v.findViewById(R.id.tvName);
         tagsView = v.findViewById(R.id.tvDes);
         imageView = v.findViewById(R.id.ivCloudNoteImage);
         shareButton = v.findViewById(R.id.ivShare);
         viewButton = v.findViewById(R.id.ivView);
      }
   }
}
