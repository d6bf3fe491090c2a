/*
 * Routes one save or image-utility result back to the object that started the work, with kind
 * choosing the branch. For 2 the result goes to a CaptionFiles.CaptionCallback; for any other
 * value the caption file opens in the editor. The constructor sets target, argument and kind once,
 * and onResult only reads them.
 */
package app.async;

import app.caption.AddParentFolderCaptionClick;
import app.storage.FileSaver;

import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class CaptionEditDispatcher implements FileSaver.ResultCallback, ImageFileUtils.ResultCallback {

    /**
     * Held as Object and cast in onResult, so its runtime type must match kind: a
     * CaptionFiles.CaptionCallback for 2, an AddParentFolderCaptionClick for anything else.
     */
    public final Object target;
    public final Object argument;
    public final int kind;

    public CaptionEditDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean success, String error) {
        switch(kind){
            case 2:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) target;
                // success is not checked here: the callback gets false, true, an empty string, and
                // the error text in the fourth position.
                callback.onResult(false, true, "", error);
                break;
            }
            // For any other value, target is an AddParentFolderCaptionClick. On success the caption file
            // opens in the editor and the activity finishes; otherwise only the error shows.
            default: {
                AddParentFolderCaptionClick dialogClick = (AddParentFolderCaptionClick) target;
                File captionFile = (File) argument;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(dialogClick.folderListener.activity.ctx, captionFile.getAbsolutePath());
                    dialogClick.folderListener.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    dialogClick.folderListener.activity.finish();
                }
                else
                    dialogClick.folderListener.activity.utils.showError(error);
            }
        }
    }
}
