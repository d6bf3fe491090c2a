package app.async;

import app.caption.AddParentFolderCaptionClick;
import app.storage.FileSaver;

import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class CaptionEditDispatcher implements FileSaver.ResultCallback, ImageFileUtils.ResultCallback {

    public final Object token;
    public final Object cloudNotesAct;
    public final int listenerRunnable;

    public CaptionEditDispatcher(Object token, Object cloudNotesAct, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
        this.cloudNotesAct = cloudNotesAct;
    }

    @Override
    public final void onResult(boolean success, String error) {
        switch(listenerRunnable){
            // For 2, success is not checked; the callback gets an empty third string and the error
            // fourth, the reverse of mode 3 in CaptionTaskHandler.
            case 2:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) token;
                callback.onResult(false, true, "", error);
                break;
            }
            // For any other value, token is an AddParentFolderCaptionClick. On success the caption file
            // opens in the editor and the activity finishes; otherwise only the error shows.
            default: {
                AddParentFolderCaptionClick oic = (AddParentFolderCaptionClick) token;
                // cloudNotesAct = captionFile
                File captionFile = (File) cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(oic.folderListener.activity.ctx, captionFile.getAbsolutePath());
                    oic.folderListener.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    oic.folderListener.activity.finish();
                }
                else
                    oic.folderListener.activity.utils.showError(error);
            }
        }
    }
}
