/*
 * The target is cast according to kind. Kind 0 expects the note view activity and deletes through
 * CloudNoteActions, which reports back via ImageDeleteCallback with code 3. Other kinds expect the
 * caption delete listener.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.app.common.cloud.CloudNoteActions;
import com.app.common.cloud.CloudNoteViewAct;
import com.app.common.images.gallery.ImageGalleryAct;

import actions.ImageDeleteCallback;
import app.caption.DeleteCaptionDialogListener;

/**
 * Dialog click handler. Kind 0 deletes the viewed note's photo. Any other kind deletes the selected
 * gallery items.
 */
public final class GalleryDialogListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;

  public GalleryDialogListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        CloudNoteViewAct activity = (CloudNoteViewAct) target;
        CloudNoteActions.deletePhoto(activity, activity.note, new ImageDeleteCallback(activity, 3));
        break;
      default:
        // The gallery activity comes from the DeleteCaptionDialogListener passed as target. The
        // flag is always true here.
        ImageGalleryAct.deleteSelectedFiles(((DeleteCaptionDialogListener) target).activity, true);
        break;
    }
  }
}
