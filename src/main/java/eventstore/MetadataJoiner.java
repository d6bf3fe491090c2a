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
 * The fields hold different types per role: store and target for apply, listener and file for the
 * caption choice, callbacks and dismiss type for run.
 */
public final class MetadataJoiner implements ImageFileUtils.ResultCallback {
    public final Object owner;
    public final Object context;


    public MetadataJoiner(Object owner, Object events) {
        this.owner = owner;
        this.context = events;
    }

    @Override
    public final void onResult(boolean choice, String string) {

        final Object object_file = this.context;
        final Object object = this.owner;
        // Choosing to edit opens the editor and finishes the current activity. Otherwise the
        // caption text is only shown.
        if (choice) {
            TextFileEditorForGalleryAct.launchWithPath(((ImgViewMainAct.PhotoPagerAdapter) object).activity.ctx, ((File) object_file).getAbsolutePath());
            ((ImgViewMainAct.PhotoPagerAdapter) object).activity.utils.toast("Edit Caption File", 1);
            ((ImgViewMainAct.PhotoPagerAdapter) object).activity.finish();
        } else {
            ((ImgViewMainAct.PhotoPagerAdapter) object).activity.utils.showText(string);
        }
    }
}
