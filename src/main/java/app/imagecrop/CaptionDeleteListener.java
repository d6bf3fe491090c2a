/*
 * Dialog click handler whose kind, fixed at construction, picks the action. Kind 0 opens a second
 * confirmation dialog for deleting a caption file. Any other kind opens a gallery item's caption
 * file in the text editor. The owner and data fields are untyped, so each branch casts them to the
 * types that its kind expects.
 */
package app.imagecrop;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.DeleteCaptionListener;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;

import app.caption.GalleryItemData;

public final class CaptionDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public CaptionDeleteListener(Object owner,Object data, int kind ) {
        this.kind=kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button index is not consulted; only kind decides. Kind 0 needs owner to be a
        // CaptionMenuClickListener and data a File, or the casts throw ClassCastException.
        switch (kind) {
            case 0: {
                CaptionMenuClickListener owner = (CaptionMenuClickListener) this.owner;
                File file = (File) this.data;
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.activity.ctx);
                builder.setTitle("Are you sure ??");
                builder.setMessage("The caption file will be deleted permanently. You can add new Caption by long press on the image file.");
                // Deletion is handed to DeleteCaptionListener and runs only if the user presses
                // the positive button; Cancel has no listener and just dismisses the dialog.
                DeleteCaptionListener deleteListener = new DeleteCaptionListener(owner, file);
                builder.setPositiveButton("Yes, Delete", deleteListener);
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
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
