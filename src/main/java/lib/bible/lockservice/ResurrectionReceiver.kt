/*
 * Handles a broadcast by marking the user as an updated install in shared preferences, logging
 * notification and overlay permission state to Firebase Analytics, restarting the lock screen
 * service and re-registering writing alarms. Delivery defaults are applied first for two
 * package-name prefixes, inside a try block whose failures are ignored. The remaining steps run in
 * a fixed order on every receive, and the update markers are written unconditionally, so receiving
 * the broadcast again rewrites them.
 */
package lib.bible.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import lib.bible.AppManager
import lib.bible.BibleApplication
import lib.bible.MainActivity
import lib.bible.data.user.DataManager
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.utils.Extensions
import lib.bible.writingpractice.ui.util.WritingAlarmManager
import lib.page.core.BaseApplication
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.Utils
import lib.page.core.weather.DialogWeatherSettingCore

internal class ResurrectionReceiver : BroadcastReceiver {
    lateinit var analytics: FirebaseAnalytics

    constructor() {
        // The analytics instance is built from the application context at construction, so
        // logEventWithPackage can be called right away.
        analytics = FirebaseAnalytics.getInstance(BaseApplication2.getAppContext())
    }

    /**
     * Returns false when notifications are off app-wide; on Android O and later it also returns
     * false if any notification channel has importance NONE, so one blocked channel counts as not
     * allowed.
     */
    fun areNotificationsAllowed(notificationManager: NotificationManagerCompat): Boolean {
        if (!notificationManager.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel Importance 0 도 방어
            return notificationManager.getNotificationChannels().none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
        }
        return true
    }

    fun logEventWithPackage(event: String) {
        val bundle = Bundle()
        // Every event logged through this helper carries the package name as the PACKAGE
        // parameter.
        bundle.putString("PACKAGE", BaseApplication2.getAppContext().getPackageName())
        analytics.logEvent(event, bundle)
    }

    /**
     * Each switch is set to true only when it was never stored, so a stored value is left alone.
     */
    fun applyDefaultDeliverySettings() {

        // 매일 기도 -> 유지로직 적용.
        if (!SharedPreferenceManager.contains(MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr)) {
            SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.myPrayGoalDefaltBooleanStr, true)
        }

        // 중보기도 받으셨나요? -> 유지로직 적용.
        if (!SharedPreferenceManager.contains(MyMemoDeliverySettingActivity.myPrayNoteDefaltBooleanStr)) {
            SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.myPrayNoteDefaltBooleanStr, true)
        }

        // 날씨 묵상 -> 유지로직 적용.
        if (!SharedPreferenceManager.contains(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED)) {
            SharedPreferenceManager.putBoolean(DialogWeatherSettingCore.WEATHER_DELIVERY_ENABLED, true)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // 특정 패키지에서는 기본 수신 설정을 켠다
            val packageInfo = context.packageManager.getPackageInfo(context.getPackageName(), 0)
            val versionCode = packageInfo.versionCode

            // Both prefixes lead to the same defaults; any other package skips them.
            if (context.packageName.startsWith("sampleapp.bible")) {
                applyDefaultDeliverySettings()
            } else if (context.packageName.startsWith("sampleapp.cck")) {
                applyDefaultDeliverySettings()
            }
        } catch (e: Exception) {
        }

        // A missing timestamp reads as 0, so the difference is the whole current epoch time and
        // the guide flag is set; e.g. a registration 30 hours ago gives 108,000,000 ms, which
        // passes the 86,400,000 ms check.
        val lastDailyPrayRegisterTime = SharedPreferenceManager.getLong("REG_DAILY_PRAY", 0);
        var diff = System.currentTimeMillis() - lastDailyPrayRegisterTime
        if(diff >= 86400000){   // 24시간
            SharedPreferenceManager.putBoolean("delivery_guide_complete", true)
        }

        // These four flags are set on every receive, whatever their previous values.
        SharedPreferenceManager.putBoolean("HAS_UPDATE_DO", true)
        SharedPreferenceManager.putBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)
        SharedPreferenceManager.putBoolean(MainActivity.CONST_ONETIME_REQUEST_DONE_UPATE, true) // 업데이트 유저임을 표시.
        SharedPreferenceManager.putBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", true) // 업데이트 유저임을 표시.

        val notificationManager = NotificationManagerCompat.from(context.applicationContext)

        // 시스템 알림 허용 상태를 로깅
        if (areNotificationsAllowed(notificationManager)) {
            logEventWithPackage("updated_noti_on")
        } else {
            logEventWithPackage("updated_noti_off")
        }

        // At API 28 or lower the overlay permission is not queried, and a single fixed event is
        // logged instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            logEventWithPackage("updated_draw_old")
        } else {
            val hasPermission = Settings.canDrawOverlays(BaseApplication2.getAppContext())
            if (hasPermission) {
                logEventWithPackage("updated_draw_on")
            } else {
                logEventWithPackage("updated_draw_off")
            }
        }

        // The service is started with the "update" source tag, and the delivery submit-request
        // flag is then written to a separate preferences file named by BibleApplication.
        AppManager.startLockScreenService("update")
        context.getSharedPreferences(BibleApplication.getDeliveryStateKey(), Context.MODE_PRIVATE).edit().putBoolean(BibleApplication.getDeliverySubmitRequestKey(), true).apply()

        // 성경읽기가 한번이라도 완료한 사람은 가이드를 보지 않도록 처리한다.
        if(DataManager.isReadEnabled) {
            SharedPreferenceManager.putBoolean("tutorial_complete", true)
        }

        // 이전 버전 사용자에게 기본 성경 선택 플로팅을 다시 노출 한다.
        if(Extensions.getAppVersionCode(context) <= 1040000005L) {
            SharedPreferenceManager.putBoolean("DEFAULT_BIBLE_CAN_SHOW", true)
        }

        // 글쓰기 알림 등록
        CLog.e("RECEIVER_TT", "onReceive")
        // Alarm registration runs last, after all the preference flags above have been written.
        WritingAlarmManager.registerAlarms(BaseApplication.getInstance())
    }
}
