package com.app.common.cloud;

import android.view.View;

import com.h2net.WhatsCaption.R;

/**
 * Handles the account creation result. The progress bar is hidden on both success and failure.
 */
public final class SignUpListener implements t6.d_2<Object> {
    public final LoginFragment loginFragment;

    public SignUpListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void a(t6.i_2<Object> task) {
        loginFragment.progressBar.setVisibility(View.GONE);

        if (task.q()) {
            loginFragment.messenger.showToast(loginFragment.H(R.string.restart), 2);

            if (loginFragment.callback != null) {
                CloudNotesAct.LoginHandler handler = (CloudNotesAct.LoginHandler) loginFragment.callback;
                // The session is refreshed first so that the email, name and id read next belong
                // to the newly created account.
                handler.activity.cloud.refreshUserState();

                CloudSession cloud = handler.activity.cloud;
                String email = cloud.userEmail;
                // The created and last timestamps are both set to now.
                UserNk user = new UserNk(email, cloud.userName, email, cloud.userId,
                        handler.activity.utils.getDateTime(), handler.activity.utils.getDateTime(), 1,
                        handler.activity.utils.getDeviceInfo(), handler.activity.cloud.hasFlag);

                // Look the user up by mail; fall back to the fresh record on failure.
                t6.i_2<l9.s_2> query = cloud.usersRef.g("mail", user.mail).a();
                UserLookupListener lookupListener = new UserLookupListener(handler, user);
                t6.b0<l9.s_2> pendingQuery = (t6.b0<l9.s_2>) query;
                // The success listener stores either the matched record or the fresh one. The
                // failure listener stores the fresh one.
                pendingQuery.g(t6.k_2.a, lookupListener);
                pendingQuery.f(new UserFallbackListener(handler, user));
            }

            loginFragment.session.refreshUserState();
            loginFragment.w0(false, false);

            try {
                // Any exception from recreating the host activity is ignored.
                loginFragment.r().recreate();
            } catch (Exception ignored) {
            }

        } else {
            String message;

            // An m8.m_2 failure shows the already-registered message. An m8.i_2 failure shows its
            // own toast, reveals the forgot-password link and returns without the generic toast.
            if (task.l() instanceof m8.m_2) {
                message = loginFragment.H(R.string.alredy_registered);

            } else if (task.l() instanceof m8.i_2) {
                loginFragment.messenger.showToast(loginFragment.H(R.string.mail_pass_error), 2);
                loginFragment.rootView.findViewById(R.id.tvForget).setVisibility(View.VISIBLE);
                return;

            } else {
                message = task.l().getMessage();
            }

            loginFragment.messenger.showToast(message, 2);
        }
    }
}
