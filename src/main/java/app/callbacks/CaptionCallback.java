/*
 * Routes a boolean-and-text result from a file save or image step to one of two handlers, chosen
 * by caseId, which also fixes how target and argument are cast. Case 3 copies a folder caption to
 * the clipboard and shares a list of files with it. Any other case opens the caption file in the
 * text editor and closes the current activity on success, or shows the text as an alert on
 * failure.
 */
package app.callbacks;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.caption.AddFileCaptionClick;
import app.dialog.DeviceHelper;
import app.storage.FileSaver;

import java.io.File;
import java.util.List;

/**
 * onResult with caseId 3 expects a DeviceHelper and a List. Other values expect a
 * AddFileCaptionClick and a File.
 */
public final class CaptionCallback implements FileSaver.ResultCallback, ImageFileUtils.ResultCallback {
    /**
     * Fixed per instance; a wrong target or argument type only shows up as a ClassCastException
     * when onResult runs.
     */
    public final int caseId;
    public final Object target;
    public final Object argument;

    @Override
    public final void onResult(boolean success, String text) {
        switch (this.caseId) {
            case 3:
                DeviceHelper deviceHelper = (DeviceHelper) this.target;
                List newShareFiles = (List) this.argument;
                // An empty caption skips the clipboard and toast, but the files are still shared
                // with empty text. A null text throws here.
                if (!text.isEmpty()) {
                    deviceHelper.copyToClipboard(text);
                    deviceHelper.showToast("Folder Caption copied", 1);
                }
                ShareUtils.shareMultiple(deviceHelper, newShareFiles, text);
                return;
            default:
                AddFileCaptionClick dialogClick = (AddFileCaptionClick) this.target;
                File file = (File) this.argument;
                // In this branch the text is used only on failure, as the alert message; on
                // success only the file path matters.
                if (success) {
                    TextFileEditorForGalleryAct.launchWithPath(dialogClick.folderListener.activity.ctx, file.getAbsolutePath());
                    dialogClick.folderListener.activity.utils.showToast("Edit Caption File", 1);
                    // Runs after the editor is launched and the toast is shown, so the calling
                    // screen closes only once the editor has been started.
                    dialogClick.folderListener.activity.finish();
                } else {
                    dialogClick.folderListener.activity.utils.showAlert(text);
                }
                return;
        }
    }

    public CaptionCallback(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }
}
