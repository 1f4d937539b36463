package com.valroza.cck;

import android.app.Application;
import com.google.firebase.FirebaseApp;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric runs no content provider of the manifest (robolectric#8461), so FirebaseInitProvider
 * never starts the default FirebaseApp. This does its work where Android has done it, before the
 * app's own onCreate code: the app from google_app_id and the other res/values/firebase_strings.xml
 * values. Named in src/test/resources/robolectric.properties.
 */
@Implements(Application.class)
public class ShadowFirebaseInitApplication extends ShadowApplication {
    @RealObject private Application application;

    @Implementation
    protected void onCreate() {
        FirebaseApp.initializeApp(application);
    }
}
