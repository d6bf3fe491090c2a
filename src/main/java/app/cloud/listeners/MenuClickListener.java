/*
 * Routes clicks by kind for several screens. Depending on kind it shares a cloud note, sends
 * DPAD_LEFT to a notes popup's key listener, hides a view, or asks before deleting the gallery's
 * selected files. It can also open a wa.me chat link for a typed number or copy a note editor's
 * text to the clipboard. Each case casts target itself.
 */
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

import app.caption.DeleteSelectedDialogListener;
import app.dialog.AppPrefs;
import app.keyboard.KeyEventListener;
import app.keyboard2.CloudNotesPopup;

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
            CloudNoteEditorAct editor = (CloudNoteEditorAct) target;
            // The current editor text is written into note.content before sharing, so the share
            // carries unsaved edits, not the last stored content.
            editor.note.content = editor.getEditorText();
            ShareUtils.shareNote(editor, editor.note);
            break;
         case 1:
            CloudNotesPopup popup = (CloudNotesPopup) target;
            ((KeyEventListener) popup.keyListener)
                    .onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
           break;
         case 2:
            View targetView = (View) target;
            targetView.setVisibility(View.GONE);
           break;
         case 3:
            ImageGalleryAct gallery = (ImageGalleryAct) target;
            AlertDialog.Builder builder = new AlertDialog.Builder(gallery.ctx);

            builder.setTitle("Permanent Delete ?");
            builder.setMessage("You will lose these files");
            // Files are deleted only by DeleteSelectedDialogListener after "Delete" is pressed.
            // Cancel just closes the dialog.
            builder.setPositiveButton("Delete", new DeleteSelectedDialogListener(gallery));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
           break;
         case 4:
            NkLauncherAct launcher = (NkLauncherAct) target;
            launcher.utils.hideKeyboardFrom(launcher.mobileInput);
            String typedNumber = launcher.mobileInput.getText().toString();
            Objects.requireNonNull(launcher.prefs);
            // The raw typed text is saved under RecentWaNumber before it is normalized or checked,
            // so a number later rejected as too short is still stored. The check above only looks
            // at launcher.prefs, while the write goes to the static smallPrefs.
            AppPrefs.smallPrefs.edit().putString("RecentWaNumber", typedNumber).apply();

            String phoneNumber = launcher.normalizePhone(typedNumber);
            // A normalized number shorter than 9 characters gets "Check Number" and no intent.
            // Being offline only adds a toast, and the link is still opened.
            if (phoneNumber.length() >= 9) {
               if (launcher.utils.isOffline()) {
                  launcher.utils.showToast("Check Internet", 1);
               }
               StringBuilder sb = new StringBuilder();
               sb.append("https://wa.me/");
               sb.append(phoneNumber);
               sb.append("?text=");
               sb.append("Hello");
               sb.append("\n");
               String url = sb.toString();
               Intent intent = new Intent(Intent.ACTION_VIEW);
               intent.setData(Uri.parse(url));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               launcher.startActivity(intent);
            } else {
               launcher.utils.showToast("Check Number", 1);
            }
           break;
         case 5:
            NoteEditorAct noteEditor = (NoteEditorAct) target;
            // The whole editor text is copied, not a selection.
            noteEditor.utils.copyToClipboard(noteEditor.getEditorText());
           break;
      }
   }

   public MenuClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
