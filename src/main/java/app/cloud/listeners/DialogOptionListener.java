/*
 * One dialog click handler for several activities, with the action chosen by the kind given at
 * construction. Kind 0 opens the editor for the viewed cloud note. Kind 1 resets the shared input
 * before showing the create-note dialog. Kind 2 launches the camera, or the gallery if that fails.
 * Any other kind closes the premium chooser.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.app.common.cloud.CloudNoteEditorAct;
import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.cloud.CloudNotesAct;
import com.app.common.images.ImageChoseCropAct;
import com.obbeFen.common.launcher.PremiumOptionsChooserAct;

import com.obbeFen.common.launcher.FazlBaseAct;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final FazlBaseAct target;

  public DialogOptionListener(FazlBaseAct target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        // The target must be the activity type this kind expects, or the cast throws.
        CloudNoteViewAct activity = (CloudNoteViewAct) target;
        CloudNoteEditorAct.open(activity.ctx, activity.note);
        break;
      case 1:
        CloudNotesAct act = (CloudNotesAct) target;
        // Choice 0 clears shared text, choice 1 clears the shared stream and choice 2 clears
        // neither. Any other index returns without opening the dialog.
        if (which == 0) {
          act.sharedText = "";
        } else if (which == 1) {
          act.sharedStream = null;
        } else if (which != 2) {
          return;
        }
        act.showCreateNoteDialog(true);
        break;
      case 2:
        ImageChoseCropAct cropAct = (ImageChoseCropAct) target;
        try {
          Intent intent = new Intent(
              MediaStore.ACTION_IMAGE_CAPTURE);
          // The FileProvider authority is the package name plus ".provider". The photo is written
          // to the activity's cameraFile.
          Uri uri = FileProvider.getUriForFile(cropAct.
                  getApplicationContext(),
              cropAct.utils.getAppPackageName() + ".provider", cropAct.cameraFile);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
          intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          // Request code 143 identifies a camera result.
          cropAct.startActivityForResult(intent, 143);
        } catch (Exception ex) {
          cropAct.utils.showToast("Camera not available", 1);
          cropAct.startActivityForResult(new Intent(Intent.ACTION_PICK,
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
        }
        break;
      default:
        PremiumOptionsChooserAct chooser = (PremiumOptionsChooserAct) target;
        chooser.finish();
        break;
    }
  }
}
