/*
 * A started service that keeps background work and two receivers alive. onCreate and every
 * onStartCommand call CoroutineHelper.startForeground. onStartCommand also registers the screen
 * on/off receiver and the content-refresh receiver, calls updateContent when content items exist
 * and KEY_BIBLE_TYPE is non-zero, and requests weather data. updateContent does nothing here, and
 * a subclass can override it. onDestroy unregisters whichever receivers were registered.
 */
package lib.bible.monitoring;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import lib.bible.AppManager;
import lib.bible.lockservice.ScreenReceiver;
import lib.bible.utils.CoroutineHelper;
import lib.page.core.BaseApplication2;
import lib.page.core.SharedPreferenceManager;
import lib.page.core.util.CLog;
import lib.page.core.weather.WeatherController;

public class LockScreenService extends Service {

    /**
     * Each receiver stays null until it is registered, so repeated onStartCommand calls register
     * it once and onDestroy unregisters only what was registered.
     */
    public BroadcastReceiver screenReceiver;
    public BroadcastReceiver contentReceiver;

    public final void registerContentReceiver() {
        if (contentReceiver == null) {
            contentReceiver = new RefreshContentBroadCastReceiver();

            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BaseApplication2.ACTION_REFRESH_CONTENT);
            // The ongoing notification's "next" button: the receiver posts it again with another pick.
            intentFilter.addAction(BaseApplication2.ACTION_PUSH_NEXT);

            // The flags overload of registerReceiver exists from API 26, and older versions use
            // the two-argument form without RECEIVER_NOT_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(contentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(contentReceiver, intentFilter);
            }
        }
    }

    public final void registerScreenReceiver() {
        if (screenReceiver == null) {
            final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(screenReceiver, intentFilter);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only started.
        return null;
    }

    public final void startCoroutines() {
        CoroutineHelper.startForeground(this);
    }

    public void updateContent() {
        // Do nothing on normal Lockscreen service
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLog.i("LockScreenService onCreate()");

        startCoroutines();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        CLog.i("LockScreenService onStartCommand()");
        registerScreenReceiver();

        registerContentReceiver();
        startCoroutines();

        // An unset KEY_BIBLE_TYPE reads as 0, which skips the update.
        if (!AppManager.INSTANCE.getConstants().getContentItems().isEmpty()
                && SharedPreferenceManager.getInt("KEY_BIBLE_TYPE", 0) != 0) {
            updateContent();
        }

        (new WeatherController()).requestWeatherData(this);

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CLog.i("LockScreenService onDestroy()");

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (contentReceiver != null) {
            unregisterReceiver(contentReceiver);
        }
    }

}
