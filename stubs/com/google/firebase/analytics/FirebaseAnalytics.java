// Stand-in for Firebase Analytics: the served play-services-measurement-api loads, but its collection needs the measurement module of Google Play services (absent here), so events would vanish; this one writes each event to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Logs any name as given; the SDK drops reserved or over-long event names.
        Log.d("Analytics", name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d("Analytics", "user property " + name + "=" + value);
    }
}
