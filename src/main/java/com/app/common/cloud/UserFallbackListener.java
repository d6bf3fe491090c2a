/*
 * When the user lookup query fails, passes the freshly built user record to the activity's
 * updateUser, so a record is still written without the stored one.
 */
package com.app.common.cloud;

import com.google.android.gms.tasks.OnFailureListener;

public final class UserFallbackListener implements OnFailureListener {
    public final CloudNotesAct.LoginHandler owner;
    public final UserNk user;

    public UserFallbackListener(CloudNotesAct.LoginHandler owner, UserNk user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.activity.updateUser(user);
    }
}
