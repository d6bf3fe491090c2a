package app.cloud.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.common.cloud.CloudNotesAct;
import com.app.common.cloud.Tag;
import com.app.common.images.gallery.GalleryActionListener;

import app.caption.DeleteSelectedDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ConfirmActionClick implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object item;

    public ConfirmActionClick(Object target, Object item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // These casts throw ClassCastException if mode 0 is passed a target or item of
                // another type.
                CloudNotesAct activity = (CloudNotesAct) target;
                Tag tag = (Tag) item;
                activity.filterNotesByTag(tag);
                break;
            default:
                GalleryActionListener listener = (GalleryActionListener) target;
                File file = (File) item;
                Objects.requireNonNull(listener);
                // This is a substring test on absolute paths. Any file whose path contains the
                // device memory folder's path, including files in its subfolders, is refused with
                // a toast.
                if (file.getAbsolutePath().contains(listener.activity.deviceMemoryFolder.getAbsolutePath())) {
                    listener.activity.utils.showToast("Could not delete from Device Memory", 1);
                } else if (file.exists()) {
                    // selectedPaths is created lazily. The path is recorded for the Delete below,
                    // and dropped again when the dialog closes.
                    if (listener.activity.selectedPaths == null)
                        listener.activity.selectedPaths = new ArrayList<>();
                    listener.activity.selectedPaths.add(file.getAbsolutePath());
                    // DeleteSelectedDialogListener gets the activity, so it sees selectedPaths
                    // with this file's path already added.
                    new AlertDialog.Builder(listener.activity.ctx)
                            .setTitle("Permanent Delete ?")
                            .setMessage("You will lose this file")
                            .setPositiveButton("Delete", new DeleteSelectedDialogListener(listener.activity))
                            .setNegativeButton("Cancel", null)
                            .setOnDismissListener(d -> listener.activity.selectedPaths.remove(file.getAbsolutePath()))
                            .create().show();
                } else {
                    Objects.requireNonNull(listener.activity.utils);
                }
                break;
        }
    }
}
