// Stand-in for Firebase Installations (served, but not yet on the class path): the token result type.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();
}
