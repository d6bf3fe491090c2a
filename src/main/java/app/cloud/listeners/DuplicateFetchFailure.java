package app.cloud.listeners;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows a failed lookup's localized message through the image loader of the notes screen that owns
 * the callback.
 */
public final class DuplicateFetchFailure implements OnFailureListener {
  public final DuplicateAddedCallback owner;

  public DuplicateFetchFailure(DuplicateAddedCallback callback) {
    this.owner = callback;
  }

  @Override public void onFailure(Exception e) {
    owner.adapter.imageLoader.showMessage(e.getLocalizedMessage());
  }
}
