package com.valroza.cck;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric runs no content provider of the manifest (robolectric#8461), so FirebaseInitProvider
 * never starts the default FirebaseApp. This does its work where Android has done it, before the
 * app's own onCreate code: the app from google_app_id and the other res/values/firebase_strings.xml
 * values. Named in src/test/resources/robolectric.properties.
 *
 * <p>Robolectric leaves a test's screens open when it ends, so their work goes on into the next
 * tests: the reader's five-second AI question slide ticks on real time, and each slide's page
 * animation moves the next test's clock by seconds while it idles; an open screen also stays on
 * the EventBus and hears the next tests' events. At its end (onTerminate) each test's app closes
 * the screens that are still open, as leaving them does.
 */
@Implements(Application.class)
public class ShadowFirebaseInitApplication extends ShadowApplication {
    @RealObject private Application application;
    private final List<Activity> open = new ArrayList<>();
    private final List<Activity> resumed = new ArrayList<>();

    @Implementation
    protected void onCreate() {
        FirebaseApp.initializeApp(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
            @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
            @Override public void onActivityResumed(Activity activity) { resumed.add(activity); }
            @Override public void onActivityPaused(Activity activity) { resumed.remove(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }

    @Implementation
    protected void onTerminate() {
        for (Activity activity : new ArrayList<>(open)) {
            if (resumed.contains(activity)) {
                ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
            }
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
        }
    }
}
