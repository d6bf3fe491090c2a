/*
 * Row click listener shared by two adapters. Each constructor fixes kind and stores the adapter,
 * the row position, and kind-specific data. A tag click moves the adapter's selection, tells its
 * listener and animates the card. A file click shares the file through the adapter's
 * GalleryActionListener and animates the clicked view.
 */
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
public final class RowClickListener implements View.OnClickListener {
   public final int kind;

   public final RecyclerView.Adapter source;
   /**
    * Captured when the listener is created. It must still be the row's index when the click
    * happens.
    */
   public final int position;
   /**
    * Holds a TagListAdapter.TagViewHolder when kind is 0, and a File otherwise.
    */
   public final Object data;

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            TagListAdapter adapter = (TagListAdapter) source;
            TagListAdapter.TagViewHolder holder = (TagListAdapter.TagViewHolder) data;
            // The old selectedIndex is redrawn before it is overwritten, so both the old and
            // the new row are handled.
            adapter.notifyItemChanged(adapter.selectedIndex);
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(position);
            adapter.listener.onTagSelected(adapter.tags.get(position), position, false);
            adapter.helper.startAnimation(holder.cardView, R.anim.scale_in);
           break;
         default:
            FileAdapter fileAdapter = (FileAdapter) source;
            File file = (File) data;
            GalleryActionListener listener = (GalleryActionListener) fileAdapter.selectionListener;
            listener.shareFile(file);
            // The clicked view plays the click animation after the listener has the file.
            fileAdapter.messageHelper.deviceHelper.animateButtonClick(view);
           break;
      }
   }

   public RowClickListener(TagListAdapter adapter, int position, TagListAdapter.TagViewHolder holder) {
      this.kind = 0;

      this.source = adapter;
      this.position = position;
      this.data = holder;
   }

   /**
    * The argument order differs from the tag constructor: file comes before position.
    */
   public RowClickListener(FileAdapter adapter, File file, int position) {
      this.kind = 1;

      this.source = adapter;
      this.data = file;
      this.position = position;
   }
}
