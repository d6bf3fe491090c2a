// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException: the stand-in's error for a badly formatted email, a weak or a wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code, message);
    }
}
