/*
 * Finishes a sign-up started by LoginFragment. On success it shows the toast, refreshes, dismisses
 * and recreates just as SignInListener does. It finds any stored user by querying the mail field
 * rather than by document id, with UserLookupListener on success and UserFallbackListener on
 * failure. On failure it picks a message by exception type.
 */
package com.app.common.cloud;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.firestore.QuerySnapshot;
import com.h2net.WhatsCaption.R;

public final class SignUpListener implements OnCompleteListener<AuthResult> {
    public final LoginFragment loginFragment;

    public SignUpListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        loginFragment.progressBar.setVisibility(View.GONE);

        if (task.isSuccessful()) {
            loginFragment.messenger.showToast(loginFragment.getString(R.string.restart), 2);

            if (loginFragment.callback != null) {
                CloudNotesAct.LoginHandler handler = (CloudNotesAct.LoginHandler) loginFragment.callback;
                // Refreshed before the record is built, so the new account's email, name and
                // verification state are read.
                handler.activity.cloud.refreshUserState();

                CloudSession cloud = handler.activity.cloud;
                String email = cloud.userEmail;
                UserNk user = new UserNk(email, cloud.userName, email, email,
                        handler.activity.utils.getDateTime(), handler.activity.utils.getDateTime(), 1,
                        handler.activity.utils.getDeviceInfo(), handler.activity.cloud.emailVerified);

                // Look the user up by mail; fall back to the fresh record on failure.
                Task<QuerySnapshot> query = cloud.usersRef.whereEqualTo("mail", user.mail).get();
                UserLookupListener lookupListener = new UserLookupListener(handler, user);
                // Both outcomes end in updateUser: the lookup listener passes a stored record or
                // this fresh one, and the fallback passes this fresh one.
                query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, lookupListener);
                query.addOnFailureListener(new UserFallbackListener(handler, user));
            }

            // Runs right after the listeners are registered, without waiting for the query.
            loginFragment.session.refreshUserState();
            loginFragment.dismiss();

            try {
                loginFragment.getActivity().recreate();
            } catch (Exception ignored) {
            }

        } else {
            String message;

            // A collision failure shows the already-registered message. An invalid-credentials failure shows its
            // own toast, reveals the forgot-password link and returns without the generic toast.
            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                message = loginFragment.getString(R.string.alredy_registered);

            } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                loginFragment.messenger.showToast(loginFragment.getString(R.string.mail_pass_error), 2);
                // Showing the link gives the user the password-reset path in LoginFragment.
                loginFragment.rootView.findViewById(R.id.tvForget).setVisibility(View.VISIBLE);
                return;

            } else {
                // Any other failure shows Firebase's own message.
                message = task.getException().getMessage();
            }

            loginFragment.messenger.showToast(message, 2);
        }
    }
}
