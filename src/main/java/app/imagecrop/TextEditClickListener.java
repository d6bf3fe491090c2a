/*
 * Dialog click handler that opens a text file in the gallery text editor, with kind deciding what
 * owner and data are. Kind 0 takes a caption menu owner and a File, opens the file by absolute
 * path and finishes that menu's activity. Any other kind takes a gallery item and opens its
 * caption file while the gallery stays open.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

import app.caption.GalleryItemData;

public final class TextEditClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public TextEditClickListener(Object owner, Object data, int kind) {
        this.kind=kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CaptionMenuClickListener owner = (CaptionMenuClickListener) this.owner;
                File file = (File) this.data;
                TextFileEditorForGalleryAct.launchWithPath(owner.owner.activity.ctx, file.getAbsolutePath());
                owner.owner.activity.finish();
                break;
            }
            default: {
                GalleryActionListener galleryListener = (GalleryActionListener) this.owner;
                GalleryItemData item = (GalleryItemData) data;
                TextFileEditorForGalleryAct.launch(galleryListener.activity.ctx, item.captionFile);
                break;
            }
        }
    }

}
