package app.cloud.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.TagListAdapter;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

/**
 * kind 0 handles a tag row in TagListAdapter, and any other kind a file in FileAdapter. Each
 * constructor fixes kind, so the casts in onClick match.
 */
public final class NoteClickListener implements View.OnClickListener {
   public final int kind;

   public final RecyclerView.Adapter source;
   /**
    * Captured when the listener is created. It must still be the row's index when the click
    * happens.
    */
   public final int position;
   public final Object data;

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            TagListAdapter adapter = (TagListAdapter) source;
            int i = position;
            TagListAdapter.TagViewHolder h = (TagListAdapter.TagViewHolder) data;
            // The old selectedIndex is redrawn before it is overwritten, so both the old and
            // the new row are handled.
            adapter.notifyItemChanged(adapter.selectedIndex);
            adapter.selectedIndex = i;
            adapter.notifyItemChanged(i);
            adapter.listener.onTagSelected(adapter.tags.get(i), i, false);
            adapter.helper.startAnimation(h.cardView, R.anim.scale_in);
           break;
         default:
            FileAdapter a = (FileAdapter) source;
            File file = (File) data;
            GalleryActionListener l = (GalleryActionListener) a.selectionListener;
            l.shareFile(file);
            // The clicked view plays the click animation after the listener has the file.
            a.messageHelper.deviceHelper.animateButtonClick(view);
           break;
      }
   }

   public NoteClickListener(TagListAdapter adapter, int position, TagListAdapter.TagViewHolder h) {
      this.kind = 0;

      this.source = adapter;
      this.position = position;
      this.data = h;
   }

   public NoteClickListener(FileAdapter a, File file, int i) {
      this.kind = 1;

      this.source = a;
      this.data = file;
      this.position = i;
   }
}
