/*
 * Stand-in for Firebase Auth (not served by the registry): a sign-in service whose e-mail and
 * password accounts are kept in memory, answering through real Tasks. See README.
 */
package com.google.firebase.auth;

/** The signed-in account. */
public class FirebaseUser {
    private final String mEmail;

    FirebaseUser(String email) {
        mEmail = email;
    }
}
