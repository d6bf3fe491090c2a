package eventstore;

import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import com.app.common.images.CaptionFiles;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.h2net.WhatsCaption.R;
import app.dialog.DeviceHelper;
import app.imagecrop.ShareOptionsListener;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * This one class serves two callbacks, so the three Object fields are cast to different types
 * depending on which method runs.
 */
public final class EventLoader implements CaptionFiles.CaptionCallback {
    public final Object owner;
    public final Object events;
    public final Object context;

    public EventLoader(Object owner, Object events, Object context) {
        this.owner = owner;
        this.events = events;
        this.context = context;
    }

    @Override
    public final void onResult(boolean folderOk, boolean fileOk, String folderMessage, String fileMessage) {
        final FazlBaseAct object = (FazlBaseAct) this.owner;
        final DeviceHelper object2 = (DeviceHelper) this.events;
        final File object3 = (File) this.context;
        final String[] items = new String[5];
        final String empty = "";

        // With neither caption present, no dialog is shown. The file is shared with an empty
        // caption and still recorded as recent.
        if (!folderOk && !fileOk) {
            object.utils.toast("No Caption Found !!", 1);
            ShareUtils.shareFile(object2, object3, "");
            RecentManager.addOrUpdateFile(object.prefs, object.utils.getTimestampValue(), object3);
            return;
        }
        // At least one caption exists
        if (folderOk) items[0] = "File Caption Text Only";
        else items[0] = "Folder Caption Text Only";

        items[1] = "File Only";
        items[2] = "Copy Caption + Share File";
        items[3] = "File + Caption (WA) \ud83c\udd95";
        // The array always holds five entries, so each option keeps its position whichever
        // captions exist. The last entry is empty unless both captions exist.
        items[4] = folderOk && fileOk ? "Copy Folder Caption + Share File" : empty;

        final AlertDialog.Builder builder = new AlertDialog.Builder(object);
        builder.setTitle("Share Options:-");
        builder.setIcon(R.drawable.bg_share);

        builder.setItems(items, new ShareOptionsListener(object, folderOk, folderMessage, fileMessage, object2, object3, fileOk));
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
