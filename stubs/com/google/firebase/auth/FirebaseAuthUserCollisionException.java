// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException: the stand-in's error for an email already in use.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
