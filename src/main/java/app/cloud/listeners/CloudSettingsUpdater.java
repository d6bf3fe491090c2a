/*
 * Refreshes cloud settings at most once per calendar day (UTC day count) unless forced, and skips
 * the fetch when the device is offline. It then reads the updates document from the cloud session
 * and hands the result to ResultHandler and ErrorHandler. Each early exit reports false with a
 * message through the stored callback.
 */
package app.cloud.listeners;

import app.async.ErrorHandler;
import app.async.ResultHandler;
import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import com.app.common.cloud.CloudSession;
import com.obbeFen.common.launcher.FazlBaseAct;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

public final class CloudSettingsUpdater {
  public AppPrefs settingsStore;
  public DeviceHelper connectivity;
  public CloudSession cloud;
  public UpdateCallback callback;

  /**
   * Takes prefs, cloud session and device helper from an already set-up activity.
   */
  public CloudSettingsUpdater(FazlBaseAct act) {
    this.settingsStore = act.prefs;
    this.cloud = act.cloud;
    this.connectivity = act.utils.deviceHelper;
  }

  public CloudSettingsUpdater(DeviceHelper connectivity, CloudSession cloud) {
    this.settingsStore = cloud.prefs;
    this.connectivity = connectivity;
    this.cloud = cloud;
  }

  /**
   * With only a session, a new DeviceHelper is built from the session's context.
   */
  public CloudSettingsUpdater(CloudSession cloud) {
    this.settingsStore = cloud.prefs;
    this.connectivity = new DeviceHelper(cloud.context);
    this.cloud = cloud;
  }

  public void updateSettings(boolean shouldForce, UpdateCallback callback) {
    // Stored before any early return so that reportFailure can reach it.
    this.callback = callback;
    // Compares the current day number since the epoch with the stored one.
    if (!shouldForce && System.currentTimeMillis() / 1000L / 60L / 60L / 24L
        == AppPrefs.sharedPrefs.getLong("LastCSUpdatedDate", 0L)) {
      // Example: at 1,700,000,000,000 ms the day number is 19675. If 19675 is stored, the fetch is
      // skipped. The default of 0 matches only on the epoch day.
      reportFailure("CloudSettings Already updated today");
      return;
    }
    if (connectivity.isOffline()) {
      reportFailure("CloudSettings update failed bcz No Connection");
      return;
    }
    // Success is delivered on the main thread. The failure listener has no executor, so the Tasks
    // API also runs it on the main thread.
    Task<DocumentSnapshot> task = cloud.updatesRef.get();
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultHandler(this, 2));
    task.addOnFailureListener(new ErrorHandler(this, 2));
  }

  /**
   * Logs the message and reports false. A null callback is allowed, and then only the log entry is
   * made.
   */
  public void reportFailure(String message) {
    connectivity.logDebug(message);
    if (callback != null) {
      callback.onResult(false, message);
    }
  }

  public interface UpdateCallback {
    void onResult(boolean success, String message);
  }
}
