/*
 * Stand-in for Firebase Auth (not served by the registry): a sign-in service whose e-mail and
 * password accounts are kept in memory, answering through real Tasks. See README.
 */
package com.google.firebase.auth;

/** The outcome of a successful sign-in. */
public interface AuthResult {
}
