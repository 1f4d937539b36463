package com.valroza.cck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.work.testing.WorkManagerTestInitHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric creates the Application named in the manifest, then
 * this launches the launcher activity, follows each activity it starts, prints each one's name and
 * writes a PNG of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START application " + app.getClass().getName());
        // On a device WorkManager starts from its manifest provider; Robolectric runs none.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File out = new File("target/start");
        out.mkdirs();
        for (int step = 1; intent != null && step <= 6; step++) {
            if (intent.getComponent() == null) {
                // An intent for another app (system settings, share): the start ends here.
                System.out.println("START " + step + " leaves the app: " + intent.getAction());
                return;
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("START " + step + " " + name + " is not in the build yet (left out)");
                return;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls, intent).setup();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            Activity activity = controller.get();
            System.out.println("START " + step + " " + name);
            File png = new File(out, step + "-" + cls.getSimpleName() + ".png");
            screenshot(activity, png);
            System.out.println("START screenshot " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream o = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
