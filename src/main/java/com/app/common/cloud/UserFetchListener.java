package com.app.common.cloud;

public final class UserFetchListener implements t6.f_2 {
    public final CloudNotesAct.LoginHandler owner;
    public final UserNk user;

    public UserFetchListener(CloudNotesAct.LoginHandler owner, UserNk user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void d(Object o) {
        l9.f_2 documentSnapshot = (l9.f_2) o;
        boolean userFound = false;

        // A missing document, or one that maps to null, makes the fresh record get stored instead.
        if (documentSnapshot != null && documentSnapshot.a()) {
            UserNk dbUser = documentSnapshot.j(UserNk.class);

            if (dbUser != null) {
                userFound = true;
                // Only a stored record becomes currentUser; the fresh fallback record never does.
                owner.activity.currentUser = dbUser;
                dbUser.last = owner.activity.utils.getDateTime();
                owner.activity.updateUser(dbUser);
            }
        }

        if (!userFound) {
            owner.activity.updateUser(user);
        }
    }
}
