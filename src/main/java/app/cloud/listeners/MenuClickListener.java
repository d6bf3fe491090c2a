package app.cloud.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.ShareUtils;
import com.app.common.images.gallery.ImageGalleryAct;
import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.notes.NoteEditorAct;

import app.caption.GalleryModeDialogListener;
import app.dialog.AppPrefs;
import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.FilesGalleryPopup;

import java.util.Objects;

/**
 * kind 0 to 5 each need the target type cast in their case. Any other kind does nothing.
 */
public final class MenuClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct c = (CloudNoteEditorAct) target;
            // Unsaved editor text is copied into the note first, so the share matches what is on
            // screen.
            c.note.content = c.getEditorText();
            ShareUtils.shareNote(c, c.note);
            break;
         case 1:
            CloudNotesPopup p = (CloudNotesPopup) target;
            ((KeyEventListener) p.keyListener)
                    .onKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DPAD_LEFT));
           break;
         case 2:
            View v = (View) target;
            int modeDefault = FilesGalleryPopup.MODE_DEFAULT;
            v.setVisibility(View.GONE);
           break;
         case 3:
            ImageGalleryAct c3 = (ImageGalleryAct) target;
            int zero = ImageGalleryAct.ZERO;
            AlertDialog.Builder builder = new AlertDialog.Builder(c3.ctx);

            builder.setTitle("Permanent Delete ?");
            builder.setMessage("You will lose these files");
            // Files are deleted only by GalleryModeDialogListener after "Delete" is pressed.
            // Cancel just closes the dialog.
            builder.setPositiveButton("Delete", new GalleryModeDialogListener(c3));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
           break;
         case 4:
            NkLauncherAct c4 = (NkLauncherAct) target;
            int zeroCode = NkLauncherAct.ZERO_CODE;
            c4.utils.hideKeyboardFrom(c4.mobileInput);
            String ph = c4.mobileInput.getText().toString();
            Objects.requireNonNull(c4.prefs);
            // The raw input is stored before it is normalized, so it is remembered even when
            // rejected below.
            AppPrefs.smallPrefs.edit().putString("RecentWaNumber", ph).apply();

            String phoneNumber = c4.normalizePhone(ph);
            // The normalized number needs at least 9 chars. Being offline only shows a toast, and
            // the link is still opened.
            if (phoneNumber.length() >= 9) {
               if (c4.utils.isOffline()) {
                  c4.utils.showToast("Check Internet", 1);
               }
               StringBuilder sb = new StringBuilder();
               sb.append("https://wa.me/");
               sb.append(phoneNumber);
               sb.append("?text=");
               sb.append("Hello");
               sb.append("\n");
               String url = sb.toString();
               Intent i = new Intent(Intent.ACTION_VIEW);
               i.setData(Uri.parse(url));
               i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               c4.startActivity(i);
            } else {
               c4.utils.showToast("Check Number", 1);
            }
           break;
         case 5:
            NoteEditorAct c5 = (NoteEditorAct) target;
            int defaultIndex = NoteEditorAct.defaultIndex;
            c5.utils.copyToClipboard(c5.getEditorText());
           break;
      }
   }

   public MenuClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
