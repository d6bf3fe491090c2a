/*
 * Click handler for one row of a RecyclerView adapter, with the action fixed by kind at
 * construction. Kind 0 treats the adapter and holder as a FileAdapter and its
 * CaptionFileViewHolder. It hands the file to the adapter's selection listener, cast to
 * GalleryActionListener, to open, then plays the button-click animation on the row. Any other kind
 * treats them as a CaptionFileAdapter and CaptionFolderHolder. It reports the file through that
 * adapter's listener, cast to FileSelectHandler, then animates the row the same way.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard2.FileSelectHandler;
import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final File file;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    /**
     * Chooses the onClick branch. The adapter and holder must be of the types that branch casts
     * to, or the click throws ClassCastException.
     */
    public final int kind;

    public ActionClickListener(RecyclerView.Adapter adapter, File file, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FileAdapter fileAdapter = (FileAdapter) this.adapter;
                File openedFile = this.file;
                FileAdapter.CaptionFileViewHolder fileHolder = (FileAdapter.CaptionFileViewHolder) this.holder;
                ((GalleryActionListener) fileAdapter.selectionListener).openFile(openedFile);
                fileAdapter.messageHelper.animateView(fileHolder.mainLayout, R.anim.button_click);
                break;
            }
            default: {
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) this.adapter;
                File selectedFile = this.file;
                CaptionFileAdapter.CaptionFolderHolder folderHolder = (CaptionFileAdapter.CaptionFolderHolder) this.holder;
                ((FileSelectHandler) captionAdapter.listener).onFileSelected(selectedFile);
                captionAdapter.fileLoader.animateView(folderHolder.mainLayout, R.anim.button_click);
                break;
            }
        }
    }
}
