package app.cloud.listeners;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows a failed lookup's localized message through the helper of the notes list that owns
 * the callback.
 */
public final class ErrorLogCallback implements OnFailureListener {
  public final DuplicateAddedCallback owner;

  public ErrorLogCallback(DuplicateAddedCallback callback) {
    this.owner = callback;
  }

  @Override public void onFailure(Exception e) {
    owner.adapter.utils.showMessage(e.getLocalizedMessage());
  }
}
