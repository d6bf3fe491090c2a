/*
 * Confirms one of two dialog actions, chosen by kind at construction. Target and extra are cast to
 * whatever that kind expects. Kind 0 sends a password-reset email for a login fragment. Any other
 * kind deletes a gallery folder, but refuses paths inside the device memory folder.
 */
package app.cloud.listeners;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.app.common.cloud.LoginFragment;
import com.app.common.images.gallery.GalleryActionListener;

import java.io.File;
import java.util.Objects;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object extra;

  public ConfirmActionListener(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        LoginFragment fragment = (LoginFragment) target;
        // Target and extra must match the kind, or the casts throw ClassCastException.
        String cloudEmail = (String) extra;
        FirebaseAuth auth = fragment.session.auth;
        auth.sendPasswordResetEmail(cloudEmail)
            .addOnCompleteListener(new LinkSentCallback(fragment));
        break;
      default:
        GalleryActionListener listener = (GalleryActionListener) target;
        File file = (File) extra;
        // This is a plain substring test. For example, with device memory at /sdcard/App/Mem, the
        // path /sdcard/App/Mem/a.jpg is refused with a toast.
        if (file.getAbsolutePath()
            .contains(listener.activity.deviceMemoryFolder.getAbsolutePath())) {
          listener.activity.utils.showToast("Could not delete from Device Memory",1);
        } else if (listener.activity.deleteFolderContents(file) && file.delete()) {
          if (listener.activity.deleteFolderContents(file)) {
            listener.activity.utils.showToast("Deleted",1);
          }
          // Reopens the current folder so the list shows the deletion.
          listener.activity.openFolder(listener.activity.currentFolder);
        } else {
          Objects.requireNonNull(listener.activity.utils);
        }
        break;
    }
  }
}
