package app.async;

import app.cloud.listeners.CloudSettingsUpdater;
import app.errors.NetworkError;
import app.error.AppException;
import app.rx.Subscriber;
import app.settings.CallbackHolder;
import app.settings.ResultRunnable;
import app.settings.SettingsApi;
import reactive.Emitter;

public final class ErrorHandler implements app.tasks.FailureListener {
    public final Object token;
    public final int listenerRunnable;

    public ErrorHandler(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onFailure(Exception e) {
        switch(listenerRunnable){
            case 0:{
                SettingsApi.Callback callback = (SettingsApi.Callback) token;
                // NetworkError and AppException count as no result: the callback gets null instead
                // of an error message.
                boolean isNetwork = e instanceof NetworkError || e instanceof AppException;
                if (isNetwork)
                    ((CallbackHolder) callback).deliver(null);
                else {
                    String token = e.getMessage();
                    CallbackHolder holder = (CallbackHolder) callback;
                    holder.executor.execute(new ResultRunnable(holder.target, token, 0));
                }
                break;
            }
            case 1 :{
                // For 1, token is an Emitter that must also be a Subscriber.Callback; onDone
                // follows onError, so the subscriber is always completed after a failure.
                Emitter emitter = (Emitter) token;
                Subscriber.Callback callback = (Subscriber.Callback) emitter;
                callback.onError(e);
                callback.onDone();
                break;
            }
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
