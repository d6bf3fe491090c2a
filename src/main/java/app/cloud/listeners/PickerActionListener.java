/*
 * Dialog click handler whose kind selects the action on its activity target. Kind 0 shows image
 * options for a note. Kind 1 opens the system image picker. Any other kind opens the caption file
 * for the gallery's current folder.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.images.ImageChoseCropAct;
import com.app.common.images.gallery.ImageGalleryAct;

import com.obbeFen.common.launcher.FazlBaseAct;

public final class PickerActionListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final FazlBaseAct target;

  public PickerActionListener(FazlBaseAct target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        CloudNoteViewAct activity = (CloudNoteViewAct) target;
        activity.showImageOptions();
        break;
      case 1:
        ImageChoseCropAct cropAct = (ImageChoseCropAct) target;
        // Request code 123 is the same one the camera fallback uses, so both arrive as a picked
        // image.
        cropAct.startActivityForResult(
            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
        break;
      default:
        ImageGalleryAct act = (ImageGalleryAct) target;
        // Passes the activity's own current folder, so the caption file matches what is on screen.
        act.openCaptionFile(act.currentFolder);
        break;
    }
  }
}
