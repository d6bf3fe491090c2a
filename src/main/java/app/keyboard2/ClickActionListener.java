/*
 * Turns a tap on a RecyclerView row into an action, with one listener class serving three adapters
 * and `kind` choosing the branch. A note row hands its note to the adapter's listener. A gallery
 * or caption file row first hands its file to its adapter's listener and then plays the
 * button_click animation on the row's main layout. Each branch casts owner, payload and holder to
 * its own types, so the constructor arguments must match `kind`.
 */
package app.keyboard2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;
import app.caption.CaptionFileAdapter;

import notes.ui.NoteEntry;

import java.io.File;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 selects the NoteListAdapter branch and 1 the FileAdapter branch; any other value selects
     * the CaptionFileAdapter branch. A mismatched owner, payload or holder throws
     * ClassCastException when the row is clicked, not when the listener is built.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object payload;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ClickActionListener(RecyclerView.Adapter owner, Object payload, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // NoteListAdapter builds this listener with kind 0 for rows whose note parses.
                NoteListAdapter owner = (NoteListAdapter) this.owner;
                NoteEntry payload = (NoteEntry) this.payload;
                NoteListAdapter.NoteViewHolder holder = (NoteListAdapter.NoteViewHolder) this.holder;
                NoteListAdapter.OnNoteClickListener listener = owner.listener;
                TextView contentView = holder.contentView;
                ((PreviewNoteCallback) listener).onNoteChosen(payload);
                return;
            }
            case 1: {
                FileAdapter owner = (FileAdapter) this.owner;
                File payload = (File) this.payload;
                FileAdapter.GalleryFileViewHolder holder = (FileAdapter.GalleryFileViewHolder) this.holder;
                ((GalleryActionListener) owner.selectionListener).openFile(payload);
                owner.messageHelper.animateView(holder.mainLayout, R.anim.button_click);
                return;
            }
            // Any other kind is treated as a CaptionFileAdapter row, whose listener must be a
            // FileSelectHandler.
            default: {
                CaptionFileAdapter owner = (CaptionFileAdapter) this.owner;
                File payload = (File) this.payload;
                CaptionFileAdapter.GalleryFileHolder holder = (CaptionFileAdapter.GalleryFileHolder) this.holder;
                ((FileSelectHandler) owner.listener).onFileSelected(payload);
                owner.fileLoader.animateView(holder.mainLayout, R.anim.button_click);
                return;
            }
        }
    }
}
