// Stand-in for Firebase Auth (not served here): a sign-in service bound to an app, no real sign-in.
package com.google.firebase.auth;

import app.AppInstance;

public class FirebaseAuth {
    private AppInstance app;

    public static FirebaseAuth getInstance(AppInstance app) {
        // Makes a new object on every call; Firebase returns one shared instance per app.
        FirebaseAuth auth = new FirebaseAuth();
        auth.app = app;
        return auth;
    }

    public AppInstance getApp() {
        return app;
    }
}
