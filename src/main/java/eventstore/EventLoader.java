/*
 * Reacts to a caption lookup for a file that is about to be shared. If there is neither a file nor
 * a folder caption, it shares the file with an empty caption and records it among the recent
 * files. Otherwise it shows a share-options dialog, and the tapped entry goes to
 * ShareOptionsListener together with both flags and both caption messages.
 */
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
 * The three Object fields hold the activity, its DeviceHelper and the file to share.
 */
public final class EventLoader implements CaptionFiles.CaptionCallback {
    /**
     * These are typed Object and cast in onResult, so owner must be a FazlBaseAct, helper a
     * DeviceHelper and file a File, or the casts throw ClassCastException.
     */
    public final Object owner;
    public final Object helper;
    public final Object file;

    public EventLoader(Object owner, Object helper, Object file) {
        this.owner = owner;
        this.helper = helper;
        this.file = file;
    }

    @Override
    public final void onResult(boolean fileOk, boolean folderOk, String fileMessage, String folderMessage) {
        final FazlBaseAct activity = (FazlBaseAct) this.owner;
        final DeviceHelper helper = (DeviceHelper) this.helper;
        final File file = (File) this.file;
        final String[] items = new String[5];
        final String empty = "";

        // Both flags false means no caption at all, so no dialog is shown, and the early return
        // keeps the recent-files update to this path.
        if (!fileOk && !folderOk) {
            activity.utils.toast("No Caption Found !!", 1);
            ShareUtils.shareFile(helper, file, "");
            RecentManager.addOrUpdateFile(activity.prefs, activity.utils.getTimestampValue(), file);
            return;
        }
        // At least one caption exists
        if (fileOk) items[0] = "File Caption Text Only";
        else items[0] = "Folder Caption Text Only";

        items[1] = "File Only";
        items[2] = "Copy Caption + Share File";
        items[3] = "File + Caption (WA) \ud83c\udd95";
        // The fifth entry has text only when both captions exist; for example, fileOk=true and
        // folderOk=false give items[0] "File Caption Text Only" and an empty items[4].
        items[4] = fileOk && folderOk ? "Copy Folder Caption + Share File" : empty;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Share Options:-");
        builder.setIcon(R.drawable.bg_share);

        // The listener gets the tapped index, so the positions 0 to 4 set above are what it acts
        // on.
        builder.setItems(items, new ShareOptionsListener(activity, fileOk, fileMessage, folderMessage, helper, file, folderOk));
        builder.setNegativeButton("Cancel", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
