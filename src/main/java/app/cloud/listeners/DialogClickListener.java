/*
 * One click handler where kind, fixed at construction, picks what a click does and which type
 * target is cast to: 0 an editor, 1 a notes popup, 2 an image gallery, 3 a keyboard controller,
 * and any other value a RecentsFragment. Both values are final, so a listener always does the same
 * thing. A target of the wrong type for its kind throws ClassCastException only when the click
 * arrives.
 */
package app.cloud.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.images.CaptionFiles;
import com.app.common.images.gallery.ImageGalleryAct;
import app.core.CaptionHandler;
import app.storage.FileSaver;
import tabs.BaseFragment;
import tabs.RecentsFragment;
import app.keyboard.KeyboardController;
import app.keyboard2.CloudNotesPopup;

import java.io.File;
import java.util.Objects;

public final class DialogClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            CloudNoteEditorAct editor = (CloudNoteEditorAct) target;
            // Only a key-down of DPAD_RIGHT is dispatched to the edit text, and no key-up follows
            // it.
            editor.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
           break;
         case 1:
            CloudNotesPopup popup = (CloudNotesPopup) target;
            popup.fetchNotes();
           break;
         case 2:
            ImageGalleryAct gallery = (ImageGalleryAct) target;
            // If the folder already has a caption, its caption file is read and the text goes to a
            // CaptionHandler built with the gallery, that file and the constant 3. Otherwise a
            // dialog explains folder captions before any file is made.
            if (gallery.hasFolderCaption) {
               File captionFor = CaptionFiles
                       .captionFor(gallery.currentFolder);
               FileSaver.readText(captionFor,
                       new CaptionHandler(gallery, captionFor, 3));
            } else {
               AlertDialog.Builder builder = new AlertDialog.Builder(gallery.ctx);

               builder.setTitle("Create Caption for this Folder");
               builder.setMessage("When any file sharing from the current folder, The 'folder caption text' will be copied to the clipboard , So you can paste it as the caption for in social media editor. Which means you can give one caption for all the files inside this folder. (When sharing a file that already has caption, then the folder caption will be ignored and file caption will be copied )");
               // Create hands off to PickerActionListener with kind 2, and Cancel has a null
               // listener, so it only closes the dialog.
               builder.setPositiveButton("Create", new PickerActionListener(gallery, 2));
               builder.setNegativeButton("cancel", null);
               builder.create().show();
            }
           break;
         case 3:
            KeyboardController keyboard = (KeyboardController) target;
            // The ENTER key-down is sent through the controller's input connection, not to a view.
            keyboard.inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
           break;
         default:
            // The default case covers every kind other than 0 to 3, so those kinds need a
            // RecentsFragment target.
            BaseFragment fragment = (RecentsFragment) target;
            Context context = fragment.requireContext();
            // Throws right away if the fragment has no host, before the intent is built.
            Objects.requireNonNull(context);
            Intent intent = new Intent(context, ImageGalleryAct.class);
            // startActivity needs a new task from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The gallery is opened with the extra "tag" set to "add".
            intent.putExtra("tag", "add");
            context.startActivity(intent);
           break;
      }
   }

   public DialogClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
