/*
 * Bridges a caption-file write back to the gallery screen. onResult casts target to
 * FileNameDialogListener, then shows a toast and reopens the current folder on success, or shows
 * the error message otherwise.
 */
package ads.rewarded;

import android.widget.Toast;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

import app.caption.FileNameDialogListener;
import app.ui.MenuAdapter;

/**
 * Holds the owner of a menu list (MenuFragment) or of a caption save (FileNameDialogListener);
 * for the latter it reports the result of writing the caption as a .txt file.
 */
public final class SaveNameListener implements MenuAdapter.MenuListener, ImageFileUtils.ResultCallback {
    public final Object target;

    public SaveNameListener(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // Throws ClassCastException if target is anything other than a FileNameDialogListener, so
        // only that owner may receive results.
        ImageGalleryAct act = ((FileNameDialogListener) target).activity;
        if (success) {
            act.utils.showToast("Saved", Toast.LENGTH_SHORT);
            // Reopening the current folder reloads its listing, so the new file appears.
            act.openFolder(act.currentFolder);
        } else {
            act.utils.showAlert(msg);
        }
    }
}
