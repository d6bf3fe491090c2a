/*
 * A dialog for email-and-password sign-up, sign-in, sign-out and password reset against the shared
 * CloudSession. onCreateView inflates the layout, binds the fields and refreshes the session. It
 * shows the logout link only when the session reports signed-in. onClick tests the clicked view
 * against each control in turn. The sign-up and sign-in blocks validate the input, then hand the
 * Firebase task to SignUpListener or SignInListener. Those listeners read progressBar, messenger,
 * session, callback and rootView back from this fragment.
 */
package com.app.common.cloud;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.RecentManager;

import app.cloud.listeners.ConfirmActionListener;
import app.dialog.AppHelper;

public class LoginFragment extends DialogFragment implements View.OnClickListener {
    public static final int NO_FLAGS = 0;
    public Context context;
    public AppHelper messenger;
    public EditText emailField, passwordField;
    public TextView messageView;
    public ProgressBar progressBar;
    public CloudSession session;
    public View rootView;
    /**
     * When this is non-null it must be a CloudNotesAct.LoginHandler, since both auth listeners
     * cast it to that type.
     */
    public LoginCallback callback;
    public TextView forgetPasswordView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_user_login, container, false);

        context = getContext();
        messenger = AppHelper.getInstance(context);
        // Assigned after getInstance, so the shared helper holds this fragment's context for the
        // toasts below.
        messenger.context = context;
        session = CloudSession.getSession(context);
        // Refreshed before the logout link's visibility is chosen, so a sign-out done elsewhere
        // shows up here.
        session.refreshUserState();

        messageView = rootView.findViewById(R.id.tvmsg);
        emailField = rootView.findViewById(R.id.editTextEmail);
        passwordField = rootView.findViewById(R.id.editTextPassword);
        progressBar = rootView.findViewById(R.id.pbFsView);
        forgetPasswordView = rootView.findViewById(R.id.tvForget);

        emailField.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.buttonLogin).setOnClickListener(this);
        rootView.findViewById(R.id.tvForget).setOnClickListener(this);
        rootView.findViewById(R.id.textViewSignup).setOnClickListener(this);
        rootView.findViewById(R.id.textViewLogout).setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);

        // Logout is offered only for a signed-in session.
        if (session.isSignedIn) {
            rootView.findViewById(R.id.textViewLogout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.textViewLogout).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // The blocks below each compare the clicked view to one control and run independently, so
        // a click acts only in the block whose view matches.
        if (view != rootView.findViewById(R.id.textViewSignup))
            ;
        else if (emailField.getText().toString().equals("raa")) return;
        else {
            emailField.setVisibility(View.VISIBLE);

            // When offline, the connection message appears both as a toast and in the dialog's
            // message line, and no request starts.
            if (messenger.isOffline()) {
                messenger.showToast(context.getString(R.string.conInternet), 1);
                messageView.setText(R.string.conInternet);
            } else {
                String email = emailField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                // Validation stops at the first check that fails, marking that field and focusing
                // it. The password is trimmed first, so " 12345 " counts as five characters and
                // fails the six-character minimum.
                if (email.isEmpty()) {
                    emailField.setError(getString(R.string.email_req));
                    emailField.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailField.setError(getString(R.string.enter_valid_mail));
                    emailField.requestFocus();
                } else if (password.isEmpty()) {
                    passwordField.setError(getString(R.string.password_req));
                    passwordField.requestFocus();
                } else if (password.length() < 6) {
                    passwordField.setError(getString(R.string.min_pass));
                    passwordField.requestFocus();
                } else {
                    // The bar stays visible until the listener's onComplete hides it.
                    progressBar.setVisibility(View.VISIBLE);

                    // Create the account with mail and password.
                    FirebaseAuth auth = session.auth;
                    // The result goes to SignUpListener.
                    auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new SignUpListener(this));
                }
            }
        }

        if (view != rootView.findViewById(R.id.buttonLogin))
            ;
        else {
            // Uses the same checks, in the same order, as the sign-up block.
            if (messenger.isOffline()) {
                messenger.showToast(context.getString(R.string.conInternet), 1);
                messageView.setText(R.string.conInternet);
            } else {
                String email = emailField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                if (email.isEmpty()) {
                    emailField.setError(getString(R.string.email_req));
                    emailField.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailField.setError(getString(R.string.enter_valid_mail));
                    emailField.requestFocus();
                } else if (password.isEmpty()) {
                    passwordField.setError(getString(R.string.password_req));
                    passwordField.requestFocus();
                } else if (password.length() < 6) {
                    passwordField.setError(getString(R.string.min_pass));
                    passwordField.requestFocus();
                } else {
                    progressBar.setVisibility(View.VISIBLE);

                    // Sign in with mail and password.
                    FirebaseAuth auth = session.auth;
                    // Same as sign-up, but signing in, with SignInListener handling the result.
                    auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new SignInListener(this));
                }
            }
        }

        if (view != rootView.findViewById(R.id.textViewLogout))
            ;
        else {
            // Cloud data is cleared from prefs before signing out. session itself is not
            // refreshed here.
            RecentManager.removeAllCloudData(session.prefs);
            session.auth.signOut();
            dismiss();
        }

        // The email is trimmed here too, as on the login and sign-up paths.
        if (view.getId() == R.id.tvForget) {
            String email = emailField.getText().toString().trim();

            // An empty address fails this match, so the reset dialog needs a well-formed email;
            // the password is not checked here.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError(getString(R.string.pls_email));
                emailField.requestFocus();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.reset_pass);
                builder.setMessage(R.string.click_reset);
                // The dialog's positive button passes the fragment, the trimmed address and 0 to
                // ConfirmActionListener, which starts nothing until that button is pressed.
                builder.setPositiveButton(R.string.reset, new ConfirmActionListener(this, email, 0));

                builder.create().show();
            }
        }
    }

    public interface LoginCallback {
    }
}
