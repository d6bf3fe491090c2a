/*
 * Handles a choice from a share menu for a cloud note. The which index selects how the note's file
 * and its text content are shared, and afterwards the note is recorded as recently used with the
 * current timestamp.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.app.common.images.ShareUtils;

import java.io.File;

import app.dialog.DeviceHelper;

public final class CloudNoteClickListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct activity;
    public final File file;
    public final NoteNk note;

    public CloudNoteClickListener( FazlBaseAct activity, File file,NoteNk note) {
        this.activity = activity;this.file=file;
        this.note=note;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceHelper deviceHelper;
        String text = "";
        // 0 shares the file with empty text, 1 shares only the note text, 2 copies the text to the
        // clipboard and shares the file with null text, and 3 shares the file with the note text
        // attached.
        if(which==0){
            deviceHelper = activity.utils.deviceHelper;
            ShareUtils.shareFile(deviceHelper,file, text);
        }
        else if(which==1) activity.utils.shareText(note.content, "");
        else if(which==2){
            activity.utils.copyToClipboard(note.content);
            deviceHelper = activity.utils.deviceHelper;
            ShareUtils.shareFile(deviceHelper, file, null);
        }else if(which==3){
            deviceHelper = activity.utils.deviceHelper;
            text=note.content;
            ShareUtils.shareFile(deviceHelper,file,text );
        }
        // Runs for every index, including ones outside 0 to 3 that share nothing.
        RecentManager.updateCloud(activity.prefs, activity.utils.getTimestampLong(), note);

    }

}
