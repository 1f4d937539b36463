/*
 * Tracks the app's screens through weak references, so it never keeps a closed screen alive.
 * onActivityResumed moves a screen to the top of the list and marks it current. The getters skip
 * screens that were collected, are finishing or are destroyed. It also derives the package,
 * version and Bible names from the application context and holds a fixed Config.
 */
package lib.page.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app manager: the registry of the app's screens and the app's names and config.
 * A screen registers itself when it comes to the front; the registry holds it weakly.
 */
public class BaseAppManager {

    /** The quiz data is made with the Korean Catholic Bible (bible_700). */
    private static final int QUIZ_BASE = 700;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private final Config config = new Config(QUIZ_BASE);

    /** Settings of the app that the content screens read. */
    public static class Config {
        private final int quizBase;

        public Config(int quizBase) {
            this.quizBase = quizBase;
        }

        /** Bible code the quizzes refer to. */
        public int getQuizBase() {
            return quizBase;
        }
    }

    /** Puts the screen on top of the registry. */
    public void registerActivity(Activity activity) {
        // Walks backwards so removing an entry does not shift the ones still to visit. Collected
        // entries and any earlier entry of the same screen are removed, so each screen appears
        // once, at the top.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity registered = activities.get(i).get();
            if (registered == null || registered == activity) activities.remove(i);
        }
        activities.add(new WeakReference<>(activity));
    }

    /** The screen came to the front: it is the current one and the top of the registry. */
    public void onActivityResumed(Activity activity) {
        registerActivity(activity);
        currentActivity = new WeakReference<>(activity);
    }

    /** The last registered screen that is still open, or null. */
    public Activity getTopActivity() {
        // Dead entries are skipped here but removed only on the next registration.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return null;
    }

    /** The last resumed screen, or null once it is gone. */
    public Activity getCurrentActivity() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        // A finishing or destroyed screen counts as gone even while its reference still holds.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return null;
        return activity;
    }

    /** The current screen, else the top one; null only when no screen is open. */
    public Activity getActivityNonNull() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getTopActivity();
    }

    public String getPackageName() {
        return BaseApplication2.getAppContext().getPackageName();
    }

    public String getVersionName() {
        try {
            return BaseApplication2.getAppContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty version name instead of an exception.
            return "";
        }
    }

    /** The name of this Bible app: the last part of its package name, e.g. "cck". */
    public String getBibleName() {
        String packageName = getPackageName();
        // lastIndexOf gives -1 when there is no dot, so the whole name is returned; "a.b.c" gives
        // "c".
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    public Config getConfig() {
        return config;
    }
}
