package app.core;

import android.view.View;
import android.widget.TextView;

import com.app.common.images.CaptionFiles;
import com.app.common.images.CaptionLongClickListener;
import com.app.common.images.CaptionMenuClickListener;
import com.app.common.images.ImgViewMainAct;

import java.io.File;
import java.util.HashSet;

public final class CaptionBinder implements ma.a_2.a_3,
      CaptionFiles.FileCallback {

   public final Object host;
   public final Object captionView;
   public final Object file;

   public CaptionBinder(Object host, Object captionView, Object file) {
      this.host = host;
      this.captionView = captionView;
      this.file = file;
   }

   // Registers the deferred listener once the analytics connector is available.
   @Override
   public void d(ma.b_2 provider) {
      final DelegatingAnalytics.DeferredListener thiz =
            (DelegatingAnalytics.DeferredListener) host;
      String captionView = (String) this.captionView;
      i8.a_2.b_2 file = (i8.a_2.b_2) this.file;
      if (thiz.delegate != DelegatingAnalytics.DeferredListener.SENTINEL) {
         i8.a_2.a_3 listener = thiz.delegate = ((i8.a_2) provider.get()).b(captionView, file);
         // If there were any cached events, publish them.
         synchronized (thiz) {
            if (!thiz.pending.isEmpty()) {
               listener.a(thiz.pending);
               thiz.pending = new HashSet<>();
            }
         }
      }

   }

   // Shows the loaded caption in the photo pager.
   @Override
   public void onResult(boolean exists, boolean isDirectory, final String caption,
                        final File captionFile) {
      final ImgViewMainAct.PhotoPagerAdapter thiz =
            (ImgViewMainAct.PhotoPagerAdapter) host;
      final TextView captionView = (TextView) this.captionView;
      final File file = (File) this.file;
      if (exists) {
         String displayCaption = isDirectory ? "(\uD83D\uDCC1 Folder Caption Found):\n" + caption : caption;
         captionView.setText(displayCaption);
         captionView.setVisibility(View.VISIBLE);

         captionView.setOnLongClickListener(
               new CaptionLongClickListener(thiz, isDirectory, captionFile));

         captionView.setOnClickListener(
               new CaptionMenuClickListener(thiz, isDirectory, caption, captionFile, file));

      }
   }

}
