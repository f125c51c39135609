/*
 * Stand-in for Firebase Auth (not served by the registry): a sign-in service whose e-mail and
 * password accounts are kept in memory, answering through real Tasks. See README.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps accounts in a map for the life of the process and returns already-completed Tasks, unlike
 * Firebase Auth, whose Tasks finish later after a server call.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Password of each account, by e-mail address. */
    private final Map<String, String> mPasswords = new HashMap<>();
    private FirebaseUser mCurrentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public void signOut() {
        mCurrentUser = null;
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        List<String> methods = mPasswords.containsKey(email)
                ? Collections.singletonList("password") : Collections.<String>emptyList();
        return Tasks.forResult(() -> methods);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (mPasswords.containsKey(email)) {
            // Errors here are plain IllegalStateException or IllegalArgumentException, not the
            // FirebaseAuthException subclasses that Firebase Auth gives.
            return Tasks.forException(new IllegalStateException(
                    "The email address is already in use by another account."));
        }
        Task<Void> stored = updatePassword(email, password);
        return stored.isSuccessful() ? signIn(email) : Tasks.forException(stored.getException());
    }

    synchronized Task<Void> updatePassword(String email, String password) {
        if (password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException(
                    "The password must be 6 characters long or more."));
        }
        mPasswords.put(email, password);
        return Tasks.forResult(null);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(mPasswords.get(email))) {
            return Tasks.forException(new IllegalArgumentException(
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(email);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!mPasswords.containsKey(email)) {
            return Tasks.forException(new IllegalArgumentException(
                    "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(String email) {
        mCurrentUser = new FirebaseUser(this, email);
        return Tasks.forResult(new AuthResult() {});
    }
}
