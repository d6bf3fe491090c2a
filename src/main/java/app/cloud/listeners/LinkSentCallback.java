/*
 * Handles completion of a password-reset email request for the login fragment.
 */
package app.cloud.listeners;

import android.view.View;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.LoginFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LinkSentCallback implements OnCompleteListener {
  public final LoginFragment fragment;

  public LinkSentCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onComplete(Task task) {
    if (task.isSuccessful()) {
      // On success, the forgot-password view is hidden and the link_sent text is shown, followed
      // by a spam-folder hint.
      fragment.forgetPasswordView.setVisibility(View.GONE);
      fragment.messenger.showMessage(fragment.getString(R.string.link_sent)+"\n\nCheck Spam Folder also, maybe there");
    } else {
      // On failure, the task's exception message is shown as is.
      fragment.messenger.showMessage(task.getException().getMessage());
    }
  }
}
