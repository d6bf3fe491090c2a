/*
 * Play services success listener whose every kind falls to an empty default branch, so a success
 * triggers no action.
 */
package app.async;

public final class SuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final  Object target;
    public final int kind;

    public SuccessListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
       // The result is ignored.
       switch(kind){
           default:
               break;
       }
    }
}
