package app.cloud.listeners;

import tasks.FailureListener;

/**
 * Failure listener for tasks whose errors need no response. Nothing is shown or logged.
 */
public final class IgnoreErrorCallback implements FailureListener {
  @Override public void onFailure(Exception exception) {
    // The failure is ignored.
  }
}
