/*
 * One listener class that serves two adapters. kind decides whether a click toggles a folder row's
 * selection in a CaptionFileAdapter or opens a recent file through the RecentsAdapter's actions.
 */
package app.caption;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeFen.common.launcher.Recent;

import java.io.File;

/**
 * kind 0 toggles selection in a CaptionFileAdapter, and item must be a GalleryFolderHolder. Other
 * kinds pass item, as a Recent, to the RecentsAdapter actions. Mismatched types throw
 * ClassCastException.
 */
public final class RecentFileClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * Typed as Object because its type depends on kind: a GalleryFolderHolder for kind 0 and a
     * Recent otherwise.
     */
    public final Object item;
    public final File file;
    public final int position;
    public final int kind;

    public RecentFileClickListener(
            RecyclerView.Adapter adapter, Object item, File file, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) adapter;
                CaptionFileAdapter.GalleryFolderHolder galleryFolderHolder = (CaptionFileAdapter.GalleryFolderHolder) item;
                File file = this.file;

                // updateSelection receives the holder's checkbox, the same step
                // GalleryFileSelectClick takes for file rows.
                captionAdapter.updateSelection(galleryFolderHolder.selectBox, file);
                break;
            default:
                RecentsAdapter recentsAdapter = (RecentsAdapter) adapter;
                Recent recent = (Recent) item;
                File recentFile = this.file;
                // actions is read at click time, so the adapter's current handler receives the
                // recent and its file.
                recentsAdapter.actions.onFileItemClick(recent, recentFile);
                break;
        }
    }
}
