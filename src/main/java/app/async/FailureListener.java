package app.async;

import app.settings.CallbackHolder;
import app.settings.ResultRunnable;
import app.settings.SettingsApi;

import com.app.common.cloud.CloudNotesAct;

public final class FailureListener implements app.tasks.FailureListener {
    public final Object token;
    public final int listenerRunnable;

    public FailureListener(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onFailure(Exception e) {
        // For 0, token is a SettingsApi.Callback that must also be a CallbackHolder, and the
        // message is posted on the holder's executor. Any other value expects a CloudNotesAct.
        switch(listenerRunnable){
            case 0:{
                SettingsApi.Callback callback = (SettingsApi.Callback) token;
                String token = e.getMessage();
                CallbackHolder holder = (CallbackHolder) callback;
                holder.executor.execute(new ResultRunnable(holder.target , token, 0));
                break;
            }
            default:{
                CloudNotesAct activity = (CloudNotesAct) token;
                activity.utils.showError(e.getLocalizedMessage());
            }
        }
    }
}
