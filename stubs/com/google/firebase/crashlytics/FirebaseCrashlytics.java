// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves.
// Nothing is sent anywhere: breadcrumbs and recorded exceptions only go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        try {
            Log.d(TAG, String.valueOf(message));
        } catch (UnsatisfiedLinkError | NoClassDefFoundError offDevice) {
            // the server stand-in runs the game's engine in a plain JVM, which has no Android log
        }
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
