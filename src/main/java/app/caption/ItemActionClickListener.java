/*
 * Click handler for rows of the gallery and caption adapters. Each constructor fixes kind, and
 * onClick casts the stored objects back to the types that constructor took. Kind 0 opens the file
 * through the FileAdapter's selection listener and animates the row. Kind 1 toggles the file's
 * selection through the CaptionFileAdapter using the row's checkbox. Kind 2 animates the row's
 * caption text and throws if the adapter has no listener.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.FileAdapter;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;
import java.util.Objects;

public final class ItemActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * Typed Object because the kind 2 constructor stores a CaptionFolderHolder here instead of a
     * File.
     */
    public final Object file;
    public final int position;
    /**
     * Typed Object because the kind 2 constructor stores the GalleryItemData here instead of a
     * holder.
     */
    public final Object holder;
    public final int kind;

    public ItemActionClickListener(FileAdapter adapter, File file, int position, FileAdapter.GalleryFolderViewHolder holder) {
        this.kind = 0;
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.holder = holder;
    }

    public ItemActionClickListener(CaptionFileAdapter adapter, CaptionFileAdapter.CaptionFolderHolder holder, File file, int position) {
        this.kind = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    /**
     * Stores the holder in file and the data in holder, and the kind 2 branch of onClick reads the
     * holder back from file.
     */
    public ItemActionClickListener(CaptionFileAdapter adapter, CaptionFileAdapter.CaptionFolderHolder holder, GalleryItemData data, int position) {
        this.kind = 2;
        this.adapter = adapter;
        this.file = holder;
        this.holder = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) this.adapter;
                // The holder comes from file, matching how the kind 2 constructor stored it.
                CaptionFileAdapter.CaptionFolderHolder folderHolder = (CaptionFileAdapter.CaptionFolderHolder) this.file;
                captionAdapter.fileLoader.animateView(folderHolder.captionText, R.anim.button_click);
                Objects.requireNonNull(captionAdapter.listener);
                break;
            }
            case 1: {
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) this.adapter;
                CaptionFileAdapter.CaptionFolderHolder folderHolder = (CaptionFileAdapter.CaptionFolderHolder) this.holder;
                File selected = (File) this.file;
                Objects.requireNonNull(captionAdapter);
                captionAdapter.updateSelection(folderHolder.selectBox, selected);
                break;
            }
            // Kind 0 and any unexpected value take the gallery branch, which needs the FileAdapter
            // and GalleryFolderViewHolder from the first constructor.
            case 0:
            default: {
                FileAdapter fileAdapter = (FileAdapter) this.adapter;
                File selected = (File) this.file;
                FileAdapter.GalleryFolderViewHolder folderHolder = (FileAdapter.GalleryFolderViewHolder) this.holder;
                ((GalleryActionListener) fileAdapter.selectionListener).openFile(selected);
                fileAdapter.messageHelper.animateView(folderHolder.mainLayout, R.anim.button_click);
            }
        }
    }
}
