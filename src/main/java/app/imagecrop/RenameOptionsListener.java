package app.imagecrop;

import android.content.DialogInterface;

import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.app.common.images.ShareUtils;

import java.io.File;

import app.dialog.DeviceHelper;

/**
 * Share options for a file with two candidate texts: name when isNameFromFile is set, otherwise
 * altName.
 */
public final class RenameOptionsListener implements DialogInterface.OnClickListener {
    public final FazlBaseAct activity;
    public final File file;
    public final boolean isNameFromFile;
    public final boolean flag;
    public final String name;
    public final String altName;
    public final DeviceHelper helper;

    public RenameOptionsListener(FazlBaseAct a, boolean isNameFromFile, String temp, String IMPORTANT, DeviceHelper helper, File file, boolean flag) {
        this.activity=a;this.isNameFromFile=isNameFromFile;
        this.name=temp;this.altName=IMPORTANT;
        this.helper=helper;
        this.file=file;this.flag=flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FazlBaseAct activity=this.activity;
        boolean isNameFromFile=this.isNameFromFile;
        String name=this.name;
        String altName=this.altName;
        DeviceHelper helper=this.helper;
        File file=this.file;
        boolean flag=this.flag;
        // which: 0 shares the text only, 1 the file only, 2 copies the text and shares the file
        // without it, 3 copies the text and shares both. 4 always uses altName and acts only when
        // isNameFromFile and flag are both set.
        if(which==0){
            activity.utils.shareText((isNameFromFile? name :altName),"");
        }else if(which==1){
            ShareUtils.shareFile(helper,file,"");
        }else if(which==2){
            activity.utils.copyToClipboard((isNameFromFile? name :altName));
            ShareUtils.shareFile(helper,file,"");
        }else if(which==3){
            activity.utils.copyToClipboard(isNameFromFile? name :altName);
            ShareUtils.shareFile(helper,file,(isNameFromFile?name:altName));
        }
        else if(which==4){
            if(isNameFromFile && flag){
                activity.utils.copyToClipboard(altName);
                ShareUtils.shareFile(helper,file,altName);
            }
        }
        // Runs for every index, including ones that did nothing, adding or refreshing the file's
        // recent entry.
        RecentManager.addOrUpdateFile(activity.prefs, activity.utils.getTimestampValue(), this.file);

    }
}
