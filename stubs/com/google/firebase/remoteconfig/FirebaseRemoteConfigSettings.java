// Stand-in for Firebase Remote Config (not served here): no server; values are the defaults that the app or a test sets.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /**
     * Carries no settings, unlike the SDK's fetch timeout and minimum fetch interval.
     */
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
