/*
 * Failure listener for tasks whose errors are dropped with no log and no retry.
 */
package app.cloud.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreErrorCallback implements OnFailureListener {
  @Override public void onFailure(Exception exception) {
    // The failure is ignored.
  }
}
