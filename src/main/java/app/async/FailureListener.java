/*
 * Shows the localized message of a failed Play services task as an error on an activity.
 */
package app.async;


import com.app.common.cloud.CloudNotesAct;

public final class FailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Object target;
    public final int kind;

    public FailureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        // The target is a CloudNotesAct.
        switch(kind){
            // kind is kept but has no case of its own, so every value lands here.
            default:{
                CloudNotesAct activity = (CloudNotesAct) target;
                activity.utils.showError(e.getLocalizedMessage());
            }
        }
    }
}
