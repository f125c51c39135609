/*
 * Stand-in for Firebase Auth (not served by the registry): a sign-in service whose e-mail and
 * password accounts are kept in memory, answering through real Tasks. See README.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** The signed-in account. */
public class FirebaseUser {
    private final FirebaseAuth mAuth;
    private final String mEmail;

    FirebaseUser(FirebaseAuth auth, String email) {
        mAuth = auth;
        mEmail = email;
    }

    public Task<Void> updatePassword(String password) {
        return mAuth.updatePassword(mEmail, password);
    }
}
