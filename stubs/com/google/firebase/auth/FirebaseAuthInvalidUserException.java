// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException: the stand-in's error for an email with no account.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
