package app.async;

public final class SuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final  Object token;
    public final int listenerRunnable;

    public SuccessListener(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onSuccess(Object result) {
       // The result is ignored.
       switch(listenerRunnable){
           default:
               break;
       }
    }
}
