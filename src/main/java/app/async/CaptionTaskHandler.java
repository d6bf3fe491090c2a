/*
 * Delivers one save or image-utility result to the object that started the work, with kind
 * deciding how target is cast. Kind 4 and any unlisted value both open the caption file in the
 * editor, each through a different listener chain. Kind 3 forwards the result to a
 * CaptionCallback. The fields are set once in the constructor and only read in onResult.
 */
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

    public final Object target;
    /**
     * A File for kind 4 and for the default branch, which both open its absolute path; case 3
     * never reads it.
     */
    public final Object argument;
    public final int kind;

    public CaptionTaskHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean success, String error) {
        switch(kind){
            // For 4, target is a CaptionMenuClickListener and argument the caption file. On
            // success the editor opens on that file, a message shows and the activity finishes;
            // otherwise only the error shows.
            case 4:{
                CaptionMenuClickListener listener = (CaptionMenuClickListener) this.target;
                File captionFile = (File) this.argument;
                if(success) {
                    // The editor is launched and the message shown before finish() is called on
                    // the same activity that supplies the context.
                    TextFileEditorForGalleryAct.launchWithPath(listener.owner.outer.ctx, captionFile.getAbsolutePath());
                    listener.owner.outer.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    listener.owner.outer.finish();
                }
                else
                    listener.owner.outer.utils.showError(error);
                break;
            }

            case 3:{
                CaptionFiles.CaptionCallback callback = (CaptionFiles.CaptionCallback) this.target;
                // success is not checked: the callback gets true, false, the error text third and
                // an empty string fourth, the reverse of the kind 2 order in
                // CaptionEditDispatcher.
                callback.onResult(true, false, error, "");
                break;
            }
            // For any other value, this is the same flow as 4, reached through a
            // AddOwnCaptionListener.
            default: {
                AddOwnCaptionListener dialogListener = (AddOwnCaptionListener) target;
                File captionFile = (File) this.argument;
                if(success) {
                    TextFileEditorForGalleryAct.launchWithPath(dialogListener.gallery.activity.ctx, captionFile.getAbsolutePath());
                    dialogListener.gallery.activity.utils.showMessage("Edit Caption File", android.widget.Toast.LENGTH_LONG);
                    dialogListener.gallery.activity.finish();
                }
                else
                    dialogListener.gallery.activity.utils.showError(error);
            }
        }
    }
}
