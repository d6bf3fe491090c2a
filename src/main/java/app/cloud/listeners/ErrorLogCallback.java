package app.cloud.listeners;

import tasks.FailureListener;

/**
 * Shows a failed lookup's localized message through the image loader of the notes screen that owns
 * the callback.
 */
public final class ErrorLogCallback implements FailureListener {
  public final CloudDocumentCallback cloudDocumentListener;

  public ErrorLogCallback(CloudDocumentCallback callback) {
    this.cloudDocumentListener = callback;
  }

  @Override public void onFailure(Exception e) {
    cloudDocumentListener.notesCloud.imageLoader.showMessage(e.getLocalizedMessage());
  }
}
