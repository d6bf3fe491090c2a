package app.cloud.listeners;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows a failed lookup's localized message through the image loader of the notes screen that owns
 * the callback.
 */
public final class ErrorLogCallback implements OnFailureListener {
  public final CloudDocumentCallback cloudDocumentListener;

  public ErrorLogCallback(CloudDocumentCallback callback) {
    this.cloudDocumentListener = callback;
  }

  @Override public void onFailure(Exception e) {
    cloudDocumentListener.notesCloud.imageLoader.showMessage(e.getLocalizedMessage());
  }
}
