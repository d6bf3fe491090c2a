/*
 * Click handler for a share-options dialog over one file. The chosen index decides whether the
 * caption text is shared, copied, attached to the file share, or left out. Every click then
 * updates the file's entry in recents.
 */
package app.imagecrop;

import android.content.DialogInterface;

import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.app.common.images.ShareUtils;

import java.io.File;

import app.dialog.DeviceHelper;

/**
 * Share options for a file with two candidate texts: fileCaption when hasFileCaption is set, otherwise
 * folderCaption.
 */
public final class ShareOptionsListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct activity;
    public final File file;
    public final boolean hasFileCaption;
    public final boolean hasFolderCaption;
    public final String fileCaption;
    public final String folderCaption;
    public final DeviceHelper helper;

    /**
     * The parameter order differs from the field order: file and hasFolderCaption come last.
     */
    public ShareOptionsListener(FazlBaseAct activity, boolean hasFileCaption, String fileCaption, String folderCaption, DeviceHelper helper, File file, boolean hasFolderCaption) {
        this.activity=activity;this.hasFileCaption=hasFileCaption;
        this.fileCaption=fileCaption;this.folderCaption=folderCaption;
        this.helper=helper;
        this.file=file;this.hasFolderCaption=hasFolderCaption;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which: 0 shares the text only, 1 the file only, 2 copies the text and shares the file
        // without it, 3 copies the text and shares both. 4 always uses folderCaption and acts only when
        // hasFileCaption and hasFolderCaption are both set.
        if(which==0){
            activity.utils.shareText((hasFileCaption? fileCaption :folderCaption),"");
        }else if(which==1){
            ShareUtils.shareFile(helper,file,"");
        }else if(which==2){
            activity.utils.copyToClipboard((hasFileCaption? fileCaption :folderCaption));
            ShareUtils.shareFile(helper,file,"");
        }else if(which==3){
            activity.utils.copyToClipboard(hasFileCaption? fileCaption :folderCaption);
            // Example: with hasFileCaption false and folderCaption "Hi", "Hi" is copied and also
            // passed as the share text for the file.
            ShareUtils.shareFile(helper,file,(hasFileCaption?fileCaption:folderCaption));
        }
        else if(which==4){
            // With only one of the two flags set, index 4 shares nothing.
            if(hasFileCaption && hasFolderCaption){
                // Unlike indexes 0 to 3, this branch never switches to fileCaption.
                activity.utils.copyToClipboard(folderCaption);
                ShareUtils.shareFile(helper,file,folderCaption);
            }
        }
        // Runs for every index, including ones that did nothing, adding or refreshing the file's
        // recent entry.
        RecentManager.addOrUpdateFile(activity.prefs, activity.utils.getTimestampValue(), this.file);

    }
}
