package app.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.common.images.ImageChoseCropAct;
import com.app.common.images.ImgViewMainAct;

import java.io.File;

/**
 * A long press on a pager image opens the crop chooser for that file and closes the viewer.
 */
public final class ImageCropLongClickListener implements View.OnLongClickListener{
    public final ImgViewMainAct.PhotoPagerAdapter holder;
    public final File file;

    public ImageCropLongClickListener(ImgViewMainAct.PhotoPagerAdapter HOLDER,File file) {
        this.holder=HOLDER;this.file=file;
    }


    @Override
    public final boolean onLongClick(View vI) {
        Context con= holder.activity.ctx;
        Intent nI=new Intent(con, ImageChoseCropAct.class);
        nI.putExtra("image_file",file.getAbsolutePath());
        // NEW_TASK lets the start go through a context that may not be an Activity.
        nI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(nI);
        holder.activity.finish();
        // Returning true consumes the long press.
        return true;
    }
}
