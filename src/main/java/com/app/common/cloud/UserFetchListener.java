/*
 * Handles the read of the user document whose id is the email. A stored record that converts
 * becomes the activity's nkUser, gets its last field set to now and is written back. A missing
 * document, or one that does not convert, sends the fresh record to updateUser instead.
 */
package com.app.common.cloud;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class UserFetchListener implements OnSuccessListener {
    public final CloudNotesAct.LoginHandler owner;
    public final UserNk user;

    public UserFetchListener(CloudNotesAct.LoginHandler owner, UserNk user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onSuccess(Object o) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
        boolean userFound = false;

        if (documentSnapshot != null && documentSnapshot.exists()) {
            UserNk dbUser = documentSnapshot.toObject(UserNk.class);

            if (dbUser != null) {
                userFound = true;
                // Only a stored record becomes nkUser; the fresh fallback record never does.
                owner.activity.nkUser = dbUser;
                // Set after nkUser is assigned, but both names point at the same object, so nkUser
                // also carries the new time.
                dbUser.last = owner.activity.utils.getDateTime();
                owner.activity.updateUser(dbUser);
            }
        }

        if (!userFound) {
            owner.activity.updateUser(user);
        }
    }
}
