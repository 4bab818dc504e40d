/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): the user signed in on this device
 * is the Google account named by the system property "standin.account" (player@example.com when unset; blank for
 * none signed in). Nothing is fetched.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        // Needs no initialized FirebaseApp here, unlike Firebase, whose getInstance throws without
        // one.
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String account = System.getProperty("standin.account", "player@example.com");
        return account.isEmpty() ? null : new FirebaseUser(account);
    }
}
