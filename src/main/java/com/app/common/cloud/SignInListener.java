/*
 * Finishes the sign-in started by LoginFragment. On success it shows the restart toast and syncs
 * the user record through the callback's activity. It then refreshes the session, dismisses the
 * dialog and recreates the host activity. On failure it toasts the exception message.
 */
package com.app.common.cloud;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.h2net.WhatsCaption.R;

public final class SignInListener implements OnCompleteListener<AuthResult> {
    public final LoginFragment loginFragment;

    public SignInListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        loginFragment.progressBar.setVisibility(View.GONE);

        if (task.isSuccessful()) {
            loginFragment.messenger.showToast(loginFragment.context.getString(R.string.restart), 1);

            if (loginFragment.callback != null) {
                CloudNotesAct.LoginHandler handler = (CloudNotesAct.LoginHandler) loginFragment.callback;
                // Refreshed first, so userEmail, userName and emailVerified below describe the
                // account just signed in.
                handler.activity.cloud.refreshUserState();

                CloudSession cloud = handler.activity.cloud;
                String email = cloud.userEmail;
                // The address fills the first, third and fourth fields, and both date-time fields
                // get the current time.
                UserNk user = new UserNk(email, cloud.userName, email, email,
                        handler.activity.utils.getDateTime(), handler.activity.utils.getDateTime(), 1,
                        handler.activity.utils.getDeviceInfo(), handler.activity.cloud.emailVerified);

                // Reads the users document whose id is the address. UserFetchListener then writes
                // either the stored record or this fresh one.
                cloud.usersRef.document(cloud.userEmail).get().addOnSuccessListener(new UserFetchListener(handler, user));
            }

            loginFragment.session.refreshUserState();
            loginFragment.dismiss();

            try {
                // Any exception from recreating the host, including a null activity, is swallowed.
                loginFragment.getActivity().recreate();
            } catch (Exception ignored) {
            }

        } else {
            Toast.makeText(loginFragment.context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
