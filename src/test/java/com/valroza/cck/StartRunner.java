package com.valroza.cck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import lib.bible.aichat.GptConnection;
import openai.OpenAiStandIn;
import weather.WeatherStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric creates the Application named in the manifest, then
 * this launches the launcher activity, follows each activity it starts, prints each one's name and
 * writes a PNG of each screen under target/start/. The app's servers are the local stand-ins
 * (stubs/openai, stubs/weather), as in the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    private OpenAiStandIn openAi;
    private WeatherStandIn weather;

    /** Starts the stand-ins and points the app's settings at them, as the tests do. */
    @Before
    public void startStandIns() throws Exception {
        // The stand-in accepts the key the app sends (Remote Config "gpt_prompt_cck", else the app's default)
        openAi = OpenAiStandIn.start(GptConnection.Companion.getPromptChatApiKey());
        weather = WeatherStandIn.start();
        Map<String, Object> urls = new HashMap<>();
        urls.put("gpt_base_url", openAi.baseUrl());
        urls.put("weather_base_url", weather.baseUrl());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(urls);
        System.out.println("START stand-ins " + openAi.baseUrl() + " " + weather.baseUrl());
        // The device's last known location (Robolectric has none): Seoul
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.57);
        here.setLongitude(126.98);
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stopStandIns() {
        System.out.println("START weather requests " + weather.requests.size() + ", chat requests " + openAi.requests.size());
        openAi.close();
        weather.close();
    }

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
