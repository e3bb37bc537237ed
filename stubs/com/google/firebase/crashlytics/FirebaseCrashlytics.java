// Stand-in for Firebase Crashlytics: logs each message with android.util.Log (tag FirebaseCrashlytics); c = log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void c(String message) {
        // Only printed; Crashlytics keeps it for crash reports.
        Log.i("FirebaseCrashlytics", message);
    }
}
