/*
 * Handles two kinds of caption results, picking the behavior by the kind code given at
 * construction. The two-argument onResult opens a text viewer for any kind but 3, or for kind 3 a
 * gallery dialog or alert. The four-argument onResult labels a caption list row for any kind but
 * 1, or for kind 1 fills a keyboard popup with caption insert buttons. target and extra are
 * untyped and cast per kind, so the constructor arguments must match the kind used.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obbeFen.common.TextViewActivity;
import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.ImageGalleryAct;

import app.caption.CaptionFileAdapter;
import app.caption.DeleteCaptionDialogListener;
import app.caption.FileOptionsDialogClick;
import app.caption.OpenTextEditorClickListener;
import app.keyboard2.KbAlertPopup;
import app.storage.FileSaver;

import java.io.File;
import java.util.HashSet;

public final class CaptionHandler implements CaptionFiles.FileCallback, FileSaver.ResultCallback {

   public final Object target;
   public final Object extra;
   public final int kind;

   public CaptionHandler(Object target, Object extra, int kind){
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   /**
    * The default label comes first but still only matches kinds with no explicit case, so kind 3
    * never reaches it.
    */
   @Override
   public void onResult(boolean isFolderCaption, final String caption) {
      switch (kind) {
         default: {
            final FileOptionsDialogClick dialogClick =
                  (FileOptionsDialogClick) target;
            final File captionFile = (File) extra;
            TextViewActivity.start(
                  dialogClick.activity.context,
                  captionFile.getName(),
                  caption
            );
            return;
         }
         case 3: {
            final ImageGalleryAct gallery = (ImageGalleryAct) target;
            File captionFile = (File) extra;
            // Folder captions get a dialog offering edit, delete and cancel, while a caption for a
            // single file is only shown in a plain alert.
            if(isFolderCaption){
               AlertDialog.Builder builder = new AlertDialog.Builder(gallery.context);
               builder.setTitle("Folder Caption File");
               builder.setMessage(caption);
               builder.setPositiveButton("Edit Caption", new OpenTextEditorClickListener(gallery));
               builder.setNegativeButton("Delete", new DeleteCaptionDialogListener(gallery, captionFile));
               builder.setNeutralButton("Cancel", null);
               builder.create().show();
            } else {
               gallery.utils.showAlert(caption);
            }
            return;
         }
      }

   }

   @Override
   public void onResult(boolean exists, boolean isDirectory, String caption, File fileOfCaption) {
      switch (this.kind) {
         default: {
            final File file = (File) this.target;
            final CaptionFileAdapter.CaptionFileHolder holder =
                  (CaptionFileAdapter.CaptionFileHolder) this.extra;

            // This exact name is tested first because it also ends with _caption.txt and would
            // otherwise get the per-file message.
            if(file.getName().equals("folder_caption.txt")){
               holder.captionText.setTextColor(Color.RED);
               holder.captionText.setText("This is Folder Caption File." + "\n" + "Applies to all files in this folder.");
               return;
            } else if (file.getName().endsWith("_caption.txt")) {

               holder.captionText.setTextColor(Color.RED);

               // For example, photo.jpg_caption.txt yields photo.jpg. replace removes every
               // occurrence of the suffix, not just the trailing one.
               String associatedFileName = file.getName().replace("_caption.txt", "");
               holder.captionText.setText("This is a Caption File for the file named :'" + associatedFileName + "'");
               return;
            } else {

               if (exists) {
                  if (!isDirectory) {
                     // ** File Caption **
                     holder.captionText.setTextColor(0xFF770077); // PURPLE
                     holder.captionText.setText(caption); // No label

                  } else {
                     // ** Folder Caption **
                     holder.captionText.setTextColor(0xFF007777); // TEAL
                     holder.captionText.setText("\uD83D\uDCC1 Folder Default:\n" + caption); // Folder with label

                  }
               } else {
                  // ** No Caption **
                  holder.captionText.setTextColor(0xFF777700); // OLIVE

                  holder.captionText.setText(" + Tap here to add Caption Text"); // Prompt without label
               }

               // Leaves the switch, so this row never falls through into the popup case below.
               break;
            }
         }
         case 1: {
            final KbAlertPopup popup = (KbAlertPopup) this.target;
            final TextView captionView = (TextView) this.extra;
            // Without a caption the popup keeps its existing labels and actions, and the caption
            // buttons are not shown.
            if (exists) {
               String displayCaption = isDirectory ? "(\uD83D\uDCC1 Folder Caption):\n" + caption : caption;
               captionView.setText(displayCaption);
               captionView.setVisibility(View.VISIBLE);

               // Stores the raw caption without the folder prefix that was added for display.
               popup.captionText = caption;

               // Labels for the popup buttons
               popup.primaryLabel = "Insert Image Only";
               popup.midLabel = "Insert Image & Caption";
               popup.negativeLabel = "Insert Only Caption";

               // 1. Logic for "Insert Image & Caption" (Middle Button)
               // This sequence inserts the image first, then the caption.
               popup.midAction = () -> {
                  popup.dismiss();
                  popup.primaryAction.run();
                  popup.keyboard.inputConnection.commitText(caption, 1);
               };

               // 2. Logic for "Insert Only Caption" (Negative Button)
               // This sequence closes the popup and inserts ONLY the text.
               popup.negativeAction = () -> {
                  popup.dismiss();
                  popup.keyboard.inputConnection.commitText(caption, 1);
               };
               popup.showCaptionButtons();
            }
            break;
         }
      }

   }

}
