/*
 * Long-press handler for a viewer page that opens the crop screen for that page's image and closes
 * the viewer.
 */
package app.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.common.images.ImageChoseCropAct;
import com.app.common.images.ImgViewMainAct;

import java.io.File;

public final class ImageCropLongClickListener implements View.OnLongClickListener{
    public final ImgViewMainAct.PhotoPagerAdapter adapter;
    public final File file;

    public ImageCropLongClickListener(ImgViewMainAct.PhotoPagerAdapter adapter,File file) {
        this.adapter=adapter;this.file=file;
    }


    @Override
    public final boolean onLongClick(View view) {
        Context context= adapter.activity.ctx;
        Intent intent=new Intent(context, ImageChoseCropAct.class);
        intent.putExtra("image_file",file.getAbsolutePath());
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        adapter.activity.finish();
        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
