/*
 * Receives a caption lookup result and, when a caption exists, shows it in a text view and
 * attaches long-click and click listeners that act on that caption file. The three constructor
 * values are stored untyped and cast to their concrete types only inside onResult.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.app.common.images.CaptionFiles;
import com.app.common.images.CaptionLongClickListener;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.ImgViewMainAct;

import java.io.File;
import java.util.HashSet;

public final class CaptionBinder implements CaptionFiles.FileCallback {

   public final Object host;
   public final Object captionView;
   public final Object file;

   public CaptionBinder(Object host, Object captionView, Object file) {
      this.host = host;
      this.captionView = captionView;
      this.file = file;
   }

   // Shows the loaded caption in the photo pager.
   @Override
   public void onResult(boolean exists, boolean isDirectory, final String caption,
                        final File captionFile) {
      // These casts throw ClassCastException unless the constructor got a PhotoPagerAdapter, a
      // TextView and a File, in that order.
      final ImgViewMainAct.PhotoPagerAdapter adapter =
            (ImgViewMainAct.PhotoPagerAdapter) host;
      final TextView captionView = (TextView) this.captionView;
      final File file = (File) this.file;
      // When no caption exists the view is left untouched and keeps whatever text, visibility and
      // listeners it already had.
      if (exists) {
         String displayCaption = isDirectory ? "(\uD83D\uDCC1 Folder Caption Found):\n" + caption : caption;
         captionView.setText(displayCaption);
         captionView.setVisibility(View.VISIBLE);

         captionView.setOnLongClickListener(
               new CaptionLongClickListener(adapter, isDirectory, captionFile));

         captionView.setOnClickListener(
               new CaptionMenuClickListener(adapter, isDirectory, caption, captionFile, file));

      }
   }

}
