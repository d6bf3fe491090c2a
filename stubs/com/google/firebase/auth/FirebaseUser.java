// Stand-in for com.google.firebase.auth.FirebaseUser: an account of the in-process FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private String displayName;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** No verification mail is ever sent by the stand-in. */
    public boolean isEmailVerified() {
        return false;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (FirebaseAuth.getInstance()) {
            // A request with no name set clears the name here, while Firebase leaves the name
            // unchanged.
            displayName = request.getDisplayName();
        }
        return Tasks.forResult(null);
    }
}
