package app.callbacks;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.caption.FileActionDialogClick;
import app.dialog.DeviceHelper;
import files.FileSaver;

import java.io.File;
import java.util.List;

import oc.l0_2;
import oc.r0_2;

/**
 * onResult with caseId 3 expects a DeviceHelper and a List. Other values expect a
 * FileActionDialogClick and a File. b, d and k ignore caseId and read target and argument as other
 * types.
 */
public final class CaptionCallback implements o.a_2, ma.a_2.a_3, t6.a_2, FileSaver.ResultCallback, ImageFileUtils.ResultCallback {
    public final int caseId;
    public final Object target;
    public final Object argument;

    @Override
    public final void onResult(boolean z, String str) {
        switch (this.caseId) {
            case 3:
                DeviceHelper deviceHelper = (DeviceHelper) this.target;
                List newShareFiles = (List) this.argument;
                // An empty caption skips the clipboard and toast, but the files are still shared
                // with empty text. A null str throws here.
                if (!str.isEmpty()) {
                    deviceHelper.copyToClipboard(str);
                    deviceHelper.showToast("Folder Caption copied", 1);
                }
                ShareUtils.shareMultiple(deviceHelper, newShareFiles, str);
                return;
            default:
                FileActionDialogClick dialogClick = (FileActionDialogClick) this.target;
                File file = (File) this.argument;
                if (z) {
                    // On success the caption file opens in the editor and the current activity
                    // finishes. On failure only an alert is shown.
                    TextFileEditorForGalleryAct.launchWithPath(dialogClick.folderListener.activity.ctx, file.getAbsolutePath());
                    dialogClick.folderListener.activity.utils.showToast("Edit Caption File", 1);
                    dialogClick.folderListener.activity.finish();
                } else {
                    dialogClick.folderListener.activity.utils.showAlert(str);
                }
                return;
        }
    }

    public CaptionCallback(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object b(Object obj) {
        // Here target must be the SQL String and argument the Object[] of bind arguments.
        String sql = (String) this.target;
        Object[] bindArgs = (Object[]) this.argument;
        ((h1.b_2) obj).j0(sql, bindArgs);
        return null;
    }

    @Override
    public final void d(ma.b_2 provider) {
        ma.a_2.a_3 firstHandler = (ma.a_2.a_3) this.target;
        ma.a_2.a_3 secondHandler = (ma.a_2.a_3) this.argument;
        // Both handlers receive the same provider, first before second.
        firstHandler.d(provider);
        secondHandler.d(provider);
    }

    @Override
    public final Object k(t6.i_2 task) {
        s9.s_2 owner = (s9.s_2) this.target;
        r0_2 query = (r0_2) this.argument;
        return t6.l_2.e(((l0_2) task.m()).h(query, owner.c));
    }
}
