/*
 * Tests the cloud login dialog and the account menu through the real screens: each test signs out,
 * opens the notes screen, fills the dialog's fields and clicks its views by id. It then checks
 * results in a freshly built CloudSession, in toasts and in the views. The CloudFixture helpers
 * create accounts, drive the dialogs that are showing and run pending work. Because loginDialog
 * always signs out first, an email taken from signedIn() names an account that exists while nobody
 * is signed in.
 */
package com.app.common.cloud;

import static com.app.common.cloud.CloudFixture.clickButton;
import static com.app.common.cloud.CloudFixture.clickItem;
import static com.app.common.cloud.CloudFixture.editText;
import static com.app.common.cloud.CloudFixture.idle;
import static com.app.common.cloud.CloudFixture.menuItem;
import static com.app.common.cloud.CloudFixture.notesScreen;
import static com.app.common.cloud.CloudFixture.signedIn;
import static com.app.common.cloud.CloudFixture.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.h2net.WhatsCaption.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /** The cloud screen of a signed-out user opens the login dialog. */
    private static LoginFragment loginDialog(String email, String password) {
        // Signing out first is what makes the notes screen show the login dialog instead of the
        // notes.
        signedOut();
        CloudNotesAct act = notesScreen();
        // The dialog is looked up by its fragment tag on the activity's fragment manager, then
        // filled directly through its fields.
        LoginFragment login = (LoginFragment) act.getSupportFragmentManager().findFragmentByTag("");
        login.emailField.setText(email);
        login.passwordField.setText(password);
        return login;
    }

    private static void click(LoginFragment login, int id) {
        // The click goes to the view inside the fragment's own root view, and idle() then runs the
        // work it posted before the test checks anything.
        login.rootView.findViewById(id).performClick();
        idle();
    }

    private static CloudSession session() {
        // A new session is built on every call, so each check reads the state at that moment
        // rather than an object held from before the action.
        return new CloudSession(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signUpCreatesTheAccountAndItsUserRecord() {
        // The nanoTime suffix keeps the address unused across runs, so sign-up does not fail as
        // already registered.
        String email = "new" + System.nanoTime() + "@mail.test";
        click(loginDialog(email, "secret1"), R.id.textViewSignup);

        CloudSession session = session();
        assertTrue(session.isSignedIn);
        assertEquals(email, session.userEmail);
        // The user record is the document keyed by the email, and its "mail" field must hold the
        // same address.
        assertEquals(email, session.usersRef.document(email).get().getResult().getString("mail"));
    }

    @Test
    public void signUpWithATakenEmailSaysItIsRegistered() {
        // signedIn() creates the account, and loginDialog then signs it out again, so this sign-up
        // hits an address that is already taken.
        String email = signedIn();
        click(loginDialog(email, "another1"), R.id.textViewSignup);

        assertFalse(session().isSignedIn);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alredy_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInRefusesAWrongPasswordAndAcceptsTheRightOne() {
        String email = signedIn();
        LoginFragment login = loginDialog(email, "wrong12");
        click(login, R.id.buttonLogin);
        assertFalse(session().isSignedIn);
        // A failed login keeps the same dialog open, and its progress bar must be hidden again so
        // that the second attempt below can reuse it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password is invalid"));
        assertEquals(View.GONE, login.progressBar.getVisibility());

        // The test treats secret1 as the password the fixture created the account with.
        login.passwordField.setText("secret1");
        click(login, R.id.buttonLogin);
        assertTrue(session().isSignedIn);
        assertTrue(session().usersRef.document(email).get().getResult().exists());
    }

    @Test
    public void forgotPasswordSendsTheResetLinkAfterConfirming() {
        String email = signedIn();
        LoginFragment login = loginDialog(email, "");
        // The forgot-password link asks for confirmation first, so the reset is only sent after
        // the positive button is pressed.
        click(login, R.id.tvForget);
        clickButton(DialogInterface.BUTTON_POSITIVE);

        // startsWith is used because the toast may add more text after the link_sent message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.link_sent)));
        assertEquals(View.GONE, login.forgetPasswordView.getVisibility());
    }

    @Test
    public void theAccountDialogChangesTheNameAndLogsOut() {
        signedIn();
        CloudNotesAct act = notesScreen();
        // The settings item opens a list dialog whose first entry renames the user and whose
        // second logs out.
        act.onOptionsItemSelected(menuItem(R.string.action_settings));
        clickItem(0);
        editText().setText("Ann");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ann", session().userName);
        // The new name must reach both the stored session and the name shown on the screen.
        assertEquals("Ann", act.tvDn.getText().toString());

        act.onOptionsItemSelected(menuItem(R.string.action_settings));
        clickItem(1);
        assertFalse(session().isSignedIn);
        // Logging out also closes the notes screen.
        assertTrue(act.isFinishing());
    }
}
