/*
 * Handles the result of cloud note actions and file saves, choosing by caseId how the target is
 * cast and what happens. Case 2 shows a toast and closes a cloud note view on success, or shows an
 * alert on failure. Case 3 shares the message text from an image gallery on success, or shows it
 * in a toast on failure. Any other case copies the editor's current text into savedText.
 */
package app.callbacks;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.dialog.AppHelper;
import app.storage.FileSaver;

public final class GalleryCallback implements CloudNoteActions.ResultCallback, FileSaver.ResultCallback {
    public final int caseId;
    public final Object target;

    @Override
    public final void onResult(boolean success, String message) {
        switch (this.caseId) {
            case 2:
                CloudNoteViewAct cloudNoteViewAct = (CloudNoteViewAct) this.target;
                if (success) {
                    cloudNoteViewAct.utils.showToast(message, 1);
                    cloudNoteViewAct.finish();
                } else {
                    cloudNoteViewAct.utils.showAlert(message);
                }
                return;
            case 3:
                FazlBaseAct imageGalleryAct = (ImageGalleryAct) this.target;
                AppHelper appHelper = imageGalleryAct.utils;
                if (success) {
                    // On success the message is the content to share, passed with an empty second
                    // argument.
                    appHelper.shareText(message, "");
                } else {
                    // Failure here uses toast code 2, while the other toasts in these callbacks
                    // pass 1.
                    appHelper.showToast(message, 2);
                }
                return;
            default:
                TextFileEditorForGalleryAct editor = (TextFileEditorForGalleryAct) this.target;
                // Ignores success and message, so savedText takes the editor text whatever the outcome.
                editor.savedText = editor.getEditorText();
                return;
        }
    }

    public GalleryCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
