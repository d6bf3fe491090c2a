package com.app.common.cloud;

public final class UserFallbackListener implements t6.e_2 {
    public final CloudNotesAct.LoginHandler owner;
    public final UserNk user;

    public UserFallbackListener(CloudNotesAct.LoginHandler owner, UserNk user) {
        this.owner = owner;
        this.user = user;
    }

    /**
     * When the lookup fails, the locally built user record is stored instead.
     */
    @Override
    public final void c(Exception e) {
        owner.activity.updateUser(user);
    }
}
