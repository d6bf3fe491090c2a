// Stand-in for com.google.firebase.auth.AuthResult: the result of a stand-in sign-up or sign-in.
package com.google.firebase.auth;

/**
 * Declares no getUser(), unlike Firebase's AuthResult.
 */
public interface AuthResult {
}
