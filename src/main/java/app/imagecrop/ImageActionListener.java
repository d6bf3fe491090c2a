/*
 * Dialog click handler where kind picks the action and target is cast to match. Kind 0 creates a
 * caption file beside an image and closes the activity. Any other kind reads a file's text and
 * passes it to the gallery through a callback.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.app.common.images.CaptionFiles;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

import app.zenledor.handlers.CallbackAdapter;
import app.storage.FileSaver;
import app.async.CaptionTaskHandler;

public final class ImageActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final File file;

    public ImageActionListener(Object target, File file,int kind) {
        this.kind= kind;
        this.target = target;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0: {
                CaptionMenuClickListener owner = (CaptionMenuClickListener) target;
                File image = this.file;
                File captionFile = CaptionFiles.captionFileOf(image);
                // The caption path comes from CaptionFiles.captionFileOf. The handler gets the
                // owner, that file and code 4, and the activity is finished as soon as the create
                // call returns.
                CaptionFiles.createFile(captionFile, new CaptionTaskHandler(owner, captionFile, 4));
                owner.owner.activity.finish();
                break;
            }
            default: {
                ImageGalleryAct gallery = (ImageGalleryAct) target;
                File file = this.file;
                FileSaver.readText(file, new CallbackAdapter(gallery, 3));
                break;
            }
        }
    }
}
