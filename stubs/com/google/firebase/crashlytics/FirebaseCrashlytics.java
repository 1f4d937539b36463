// Stand-in for Firebase Crashlytics: the served package starts Firebase Sessions, which under Robolectric throws on a background thread, and Crashlytics' crash handler then ends the test JVM; this one writes each recorded exception to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Held in memory only; the SDK keeps this setting across app restarts.
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w("Crashlytics", "recorded", throwable);
        }
    }
}
