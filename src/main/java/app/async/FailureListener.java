package app.async;


import com.app.common.cloud.CloudNotesAct;

public final class FailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Object token;
    public final int listenerRunnable;

    public FailureListener(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onFailure(Exception e) {
        // The token is a CloudNotesAct.
        switch(listenerRunnable){
            default:{
                CloudNotesAct activity = (CloudNotesAct) token;
                activity.utils.showError(e.getLocalizedMessage());
            }
        }
    }
}
