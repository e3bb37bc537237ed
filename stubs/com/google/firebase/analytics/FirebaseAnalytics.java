// Stand-in for Firebase Analytics: logs each event it gets with android.util.Log (tag FirebaseAnalytics); a = logEvent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes the event to Logcat; the real FirebaseAnalytics queues it for upload.
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void a(String name, Bundle params) {
        logEvent(name, params);
    }
}
