package app.async;

import app.caption.AddOwnCaptionListener;
import app.storage.FileSaver;
import com.app.common.images.CaptionFiles;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class CaptionTaskHandler implements FileSaver.ResultCallback, ImageFileUtils.ResultCallback {

    public final Object token;
    public final Object cloudNotesAct;
    public final int listenerRunnable;

    public CaptionTaskHandler(Object token, Object cloudNotesAct, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
        this.cloudNotesAct = cloudNotesAct;
    }

    @Override
    public final void onResult(boolean success, String error) {
        switch(listenerRunnable){
            // For 4, token is a CaptionMenuClickListener and cloudNotesAct the caption file. On
            // success the editor opens on that file, a message shows and the activity finishes;
            // otherwise only the error shows.
            case 4:{
                CaptionMenuClickListener token = (CaptionMenuClickListener) this.token;
                File captionFile = (File) this.cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(token.owner.outer.ctx, captionFile.getAbsolutePath());
                    token.owner.outer.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    token.owner.outer.finish();
                }
                else
                    token.owner.outer.utils.showError(error);
                break;
            }

            // For 3, success is not checked; the callback always gets the error string third and
            // an empty string fourth.
            case 3:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) this.token;
                callback.onResult(true, false, error, "");
                break;
            }
            // For any other value, this is the same flow as 4, reached through a
            // AddOwnCaptionListener.
            default: {
                AddOwnCaptionListener oic = (AddOwnCaptionListener) token;
                File captionFile = (File) this.cloudNotesAct;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(oic.gallery.activity.ctx, captionFile.getAbsolutePath());
                    oic.gallery.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    oic.gallery.activity.finish();
                }
                else
                    oic.gallery.activity.utils.showError(error);
            }
        }
    }
}
