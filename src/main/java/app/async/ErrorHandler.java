/*
 * Turns a failed Play services task into a failure report on a CloudSettingsUpdater; kind is
 * stored, but every value takes the default branch.
 */
package app.async;

import app.cloud.listeners.CloudSettingsUpdater;

public final class ErrorHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final Object target;
    public final int kind;

    public ErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(kind){
            default: {
                CloudSettingsUpdater cloudSettingsUpdater = (CloudSettingsUpdater) target;
                // Example: an exception whose localized message is "timeout" gives "CloudSettings
                // update failed : timeout"; a null message is joined as "null".
                String msg = "CloudSettings update failed : " + e.getLocalizedMessage();
                cloudSettingsUpdater.reportFailure(msg);
            }
        }
    }
}
