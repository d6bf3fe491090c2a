package eventstore;

import android.database.sqlite.SQLiteDatabase;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.ImgViewMainAct;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * owner is the photo pager's adapter and captionFile the caption file that was to be created.
 */
public final class MetadataJoiner implements ImageFileUtils.ResultCallback {
    public final Object owner;
    public final Object captionFile;


    public MetadataJoiner(Object owner, Object captionFile) {
        this.owner = owner;
        this.captionFile = captionFile;
    }

    @Override
    public final void onResult(boolean success, String message) {

        // A created caption file opens in the editor and the current activity finishes. Otherwise
        // the message is only shown.
        if (success) {
            TextFileEditorForGalleryAct.launchWithPath(((ImgViewMainAct.PhotoPagerAdapter) owner).activity.ctx, ((File) captionFile).getAbsolutePath());
            ((ImgViewMainAct.PhotoPagerAdapter) owner).activity.utils.toast("Edit Caption File", 1);
            ((ImgViewMainAct.PhotoPagerAdapter) owner).activity.finish();
        } else {
            ((ImgViewMainAct.PhotoPagerAdapter) owner).activity.utils.showText(message);
        }
    }
}
