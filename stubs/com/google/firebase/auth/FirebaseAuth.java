// Stand-in for Firebase Auth (not served here): a sign-in service bound to an app, no real sign-in.
package com.google.firebase.auth;

import app.AppInstance;

public class FirebaseAuth {
    public AppInstance a;

    public static FirebaseAuth getInstance(AppInstance app) {
        FirebaseAuth auth = new FirebaseAuth();
        auth.a = app;
        return auth;
    }
}
