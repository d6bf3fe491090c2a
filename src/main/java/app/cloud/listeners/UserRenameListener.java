/*
 * Positive-button handler of the rename dialog for the signed-in user. It reads the typed text,
 * closes the keyboard and rejects an empty name. It then shows the loading bar and sends a
 * display-name change request, whose completion goes to ProfileNameCallback.
 */
package app.cloud.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;

/**
 * Applies the name typed in the rename dialog to the signed-in account profile, then hands the
 * result to ProfileNameCallback.
 */
public final class UserRenameListener implements DialogInterface.OnClickListener {
  public final CloudNotesAct activity;
  public final EditText nameInput;

  public UserRenameListener(CloudNotesAct activity, EditText input) {
    this.activity = activity;
    this.nameInput = input;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    // The text is not trimmed, so a name of only spaces, such as "  ", passes the isEmpty check
    // and is sent as is.
    String profileName = nameInput.getText().toString();
    // Hidden before validation, so the keyboard also closes when the empty-name check returns
    // early.
    activity.utils.hideKeyboardFrom(nameInput);

    if (profileName.isEmpty()) {
      activity.utils.showToast(activity.getString(R.string.enter_name), 1);
      return;
    }
    // With no signed-in user there is no profile to update, so the click is dropped without a
    // message.
    if (activity.cloud.user == null) {
      return;
    }
    // ProfileNameCallback hides the bar again when the request completes, whether it succeeded or
    // failed.
    activity.loadingBar.setVisibility(View.VISIBLE);

    // Fetched once here and handed to ProfileNameCallback as its success toast.
    final String msg = activity.getString(R.string.name_updated);
    // The request sets only the display name; no other profile field is included.
    UserProfileChangeRequest request = new UserProfileChangeRequest.Builder().setDisplayName(profileName).build();
    FirebaseUser user = activity.cloud.user;
    // The typed name goes along so it can also be written to the user document.
    user.updateProfile(request).addOnCompleteListener(new ProfileNameCallback(activity, msg, profileName));

    activity.utils.showToast(activity.getString(R.string.name_updated), 1);
  }
}
