/*
 * Handles the mail query run after sign-up. Only the first matching document is used, so any other
 * documents with the same mail are ignored.
 */
package com.app.common.cloud;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;


public final class UserLookupListener implements OnSuccessListener {
    public final CloudNotesAct.LoginHandler owner;
    public final UserNk user;

    public UserLookupListener(CloudNotesAct.LoginHandler owner, UserNk user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onSuccess(Object o) {
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        boolean userExists = false;

        if (querySnapshot != null && !querySnapshot.isEmpty()) {
            DocumentSnapshot snapshot = querySnapshot.getDocuments().get(0);
            UserNk dbUser = snapshot.toObject(UserNk.class);

            if (dbUser != null) {
                userExists = true;
                // The stored record's id and user are overwritten with the signed-in email and its
                // last time is set to now before the write. Unlike UserFetchListener, nkUser is
                // not set here.
                dbUser.id = dbUser.user = owner.activity.cloud.userEmail;
                dbUser.last = owner.activity.utils.getDateTime();
                owner.activity.updateUser(dbUser);
            }
        }

        if (!userExists) {
            owner.activity.updateUser(user);
        }
    }
}
