/*
 * Handles item choices from three different option dialogs, with kind picking the dialog and
 * target cast to that dialog's owner. Kind 0 deletes the image shown in the full-screen viewer,
 * then rebuilds or closes the viewer. Kind 1 acts on a gallery folder: delete after confirmation,
 * rename, or open its caption. Any other kind acts on a recents entry: share, open in the gallery,
 * or remove from recents. The file field is the image, folder or recent file, in that order.
 */
package app.imagecrop;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.common.images.ImgViewMainAct;
import com.app.common.images.ShareUtils;
import com.app.common.images.gallery.GalleryActionListener;
import com.app.common.images.gallery.ImageGalleryAct;
import com.app.common.images.gallery.RenameListener;
import com.app.common.images.gallery.RenameResultHandler;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;

import app.dialog.AppHelper;
import app.cloud.listeners.ConfirmActionListener;
import tabs.RecentActionListener;

public final class FileOptionsListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final File file;

    public FileOptionsListener(Object target, File file,int kind) {
        this.kind=kind;
        this.target=target;this.file=file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case returns directly, so no branch falls through into another.
        switch (kind){
            case 0: {
                ImgViewMainAct owner= (ImgViewMainAct) target;
                File file=this.file;
                // Kind 0 ignores which, since this dialog's only action is deletion. The exists
                // check keeps a missing file from reaching delete, and either failure shows the
                // same error toast with nothing else changed.
                if (file.exists() && file.delete()) {
                    RecentManager.removeFile(owner.prefs, file.getAbsolutePath());
                    owner.utils.showToast("Deleted \u2714", 1);
                    // Removes by the owner's current position, so position must still index the
                    // deleted file. recreate then rebuilds the viewer from the shortened list,
                    // which the intent must carry, at the page that follows the deleted one.
                    owner.imagePaths.remove(owner.currentPosition);
                    owner.getIntent().putStringArrayListExtra("image_files", owner.imagePaths);
                    // The clamp keeps the position inside the shortened list. With three paths and
                    // position 2 deleted, size becomes 2 and min(2, 1) gives 1. Deleting position
                    // 0 keeps 0, which is now the next image. An empty list yields -1, but the
                    // branch below finishes instead of recreating.
                    owner.getIntent().putExtra("position", Math.min(owner.currentPosition, owner.imagePaths.size() - 1));
                    if (owner.imagePaths.isEmpty()) {
                        owner.finish();
                        return;
                    }
                    owner.recreate();
                } else {
                    owner.utils.showToast("The file Could not delete", 1);
                }
                return;
            }
            case 1: {
                GalleryActionListener galleryListener= (GalleryActionListener) target;
                File folder=this.file;
                // which is the chosen item index: 0 deletes, 1 renames, 2 opens the folder's caption
                // file. Other indices do nothing.
                if (which == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(galleryListener.activity.ctx);
                    builder.setTitle("Are you sure???");
                    builder.setMessage("All of the folder contents will be deleted.");
                    // The folder is deleted only through ConfirmActionListener with code 1, after
                    // the user confirms.
                    builder.setPositiveButton("Delete it", new ConfirmActionListener(galleryListener, folder, 1));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                } else if (which == 1) {
                    // Folders inside the device memory directory cannot be renamed
                    if (folder.getAbsolutePath().contains(galleryListener.activity.deviceMemoryFolder.getAbsolutePath())) {
                        // Refused when the folder's absolute path contains the device memory path
                        // as a substring, which covers that folder itself and everything below it.
                        galleryListener.activity.utils.showToast("Could not rename from Device Memory", 1);
                    } else {
                        AppHelper helper = galleryListener.activity.utils;
                        // The input dialog is prefilled with the current name. RenameListener gets
                        // that old name and the folder, and RenameResultHandler receives the
                        // outcome for the gallery activity.
                        RenameResultHandler callback = new RenameResultHandler(galleryListener.activity, folder);
                        String name = folder.getName();
                        helper.showInputDialog(name, "rename", "Rename Folder",
                                new RenameListener(callback, name, folder));
                    }
                } else if (which == 2) {
                    galleryListener.activity.openCaptionFile(folder);
                }
                return;
            }
            default: {
                RecentActionListener recentListener=(RecentActionListener)target;
                File file=this.file;
                // 0 shares the file and 1 opens it in the image gallery. 2 drops its path from the
                // stored recents and refreshes the list, leaving the file on disk in place.
                if (which == 0) {
                    ShareUtils.shareDownloadedFile((FazlBaseAct) recentListener.fragment.requireActivity(), file);
                } else if (which == 1) {
                    ImageGalleryAct.launch(recentListener.fragment.requireActivity(), file);
                } else if (which == 2) {
                    RecentManager.removeFile(recentListener.fragment.prefs, file.getAbsolutePath());
                    recentListener.fragment.refreshRecents();
                }
                return;
            }
        }

    }



}
