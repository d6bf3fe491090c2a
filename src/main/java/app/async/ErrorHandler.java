package app.async;

import app.cloud.listeners.CloudSettingsUpdater;

public final class ErrorHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final Object token;
    public final int listenerRunnable;

    public ErrorHandler(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(listenerRunnable){
            default: {
                CloudSettingsUpdater cloudSettingsUpdater = (CloudSettingsUpdater) token;
                // For other values, the failure is reported with a fixed prefix before the
                // localized message.
                String msg = "CloudSettings update failed : " + e.getLocalizedMessage();
                cloudSettingsUpdater.reportFailure(msg);
            }
        }
    }
}
