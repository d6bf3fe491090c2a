/*
 * Dialog click handler that shares one gallery file through the activity's device helper.
 */
package app.caption;

import android.content.DialogInterface;

import com.app.common.images.ShareUtils;
import com.app.common.images.gallery.ImageGalleryAct;

import java.io.File;

public final class ShareFileDialogClick implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final File file;

    public ShareFileDialogClick(ImageGalleryAct activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    /**
     * Every dialog button shares the file through ShareUtils.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty string is passed as the share text, unlike ShareCloudImageTask, which sends the
        // note's content.
        ShareUtils.shareFile(activity.utils.deviceHelper, this.file, "");
    }
}
