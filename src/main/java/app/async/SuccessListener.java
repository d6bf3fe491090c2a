package app.async;

import app.auth.TokenResponse;
import app.settings.CallbackHolder;
import app.settings.SettingsApi;

public final class SuccessListener implements app.tasks.SuccessListener {
    public final  Object token;
    public final int listenerRunnable;

    public SuccessListener(Object token, int listenerRunnable) {
        this.listenerRunnable = listenerRunnable;
        this.token = token;
    }

    @Override
    public final void onSuccess(Object result) {
       // Only 0 has an action: the token string goes to the CallbackHolder. Any other value
       // ignores the result.
       switch(listenerRunnable){
           case 0:{
               SettingsApi.Callback callback = (SettingsApi.Callback) token;
               TokenResponse response = (TokenResponse) result;
               String token = response.getToken();
               ((CallbackHolder) callback).deliver(token);
               break;
           }
           default:
               break;
       }
    }
}
