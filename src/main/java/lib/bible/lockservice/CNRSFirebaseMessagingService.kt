/*
 * Reacts to each incoming Firebase Cloud Messaging message by logging its receipt and then either
 * starting the lock screen service or scheduling a periodic restart worker. On Android O and
 * later, a high-priority message first logs overlay and notification permission state (API 29+)
 * and then starts the service, while any other priority enqueues a unique six-hourly RestartWorker
 * job instead; below O every message starts the service. Failures in that step are recorded to
 * Crashlytics and do not stop the later urgent check, where the value "1" under the "urgent" data
 * key triggers a remote-config fetch and reloads banner and rectangle ad data.
 */
package lib.bible.lockservice

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import lib.bible.AppManager
import lib.bible.worker.RestartWorker
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Extensitons

class CNRSFirebaseMessagingService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    /**
     * Starts the lock screen service or schedules the restart worker depending on the message priority.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CLog.v("FCM", "onMessageReceived data: ${remoteMessage.data}")
        val os = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        // Sent for every message before any priority check, with the device manufacturer appended
        // to the event name.
        EventLogger.sendEventLog("FCMReceived_$manufacturer")
        try {
            if (os >= Build.VERSION_CODES.O) {
                val priority = remoteMessage.priority
                if (priority == RemoteMessage.PRIORITY_HIGH) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            var alarm_tag = ""
                            // The suffix is added only on API 33+ when notification permission is
                            // granted; otherwise the event name ends at the overlay tag, e.g.
                            // event_overlay_granted.
                            if (os >= 33 && ContextCompat.checkSelfPermission(applicationContext,
                                    "android.permission.POST_NOTIFICATIONS")
                                == PackageManager.PERMISSION_GRANTED) {
                                alarm_tag = "_alarm_ok"
                            }
                            val hasPermission = Settings.canDrawOverlays(applicationContext)
                            val tag = if (hasPermission) "overlay_granted" else "overlay_no_granted"
                            // Any failure here, including the advertising id lookup, is caught by
                            // the inner handler, so the lock screen service below still starts.
                            EventLogger.sendEventLog("event_$tag$alarm_tag", bundleOf("os" to os,
                                "manufacture" to manufacturer,
                                "ad_id" to AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication2.getAppContext()).id,
                            ));
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    AppManager.startLockScreenService("fcm")
                } else {
                    // high 우선순위가 아닌 메시지는 RestartWorker 주기 작업을 등록
                    val periodicRequest = PeriodicWorkRequest.Builder(
                        RestartWorker::class.java, 6, TimeUnit.HOURS
                    ).setInitialDelay(6, TimeUnit.HOURS).build()
                    // Uses the package name as the unique work name with KEEP, so repeated
                    // non-high messages leave an already scheduled job and its pending six-hour
                    // delay untouched.
                    WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                        packageName,
                        ExistingPeriodicWorkPolicy.KEEP, periodicRequest
                    )
                }
            } else {
                // Below Android O the priority is not read at all.
                AppManager.startLockScreenService("fcm")
            }
        } catch (e: Exception) {
            // Errors are printed and sent to Crashlytics, then processing continues with the
            // urgent check.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val isUrgent = remoteMessage.data["urgent"]
        // Runs for every priority and OS level; only the exact string "1" counts, so a missing key
        // or any other value skips it.
        if (isUrgent != null && isUrgent == "1") {
            CLog.v("FCM", "Urgent fetch")
            EventLogger.sendEventLog("FCMReceived_UrgentFetch")
            Extensitons.performUrgentRemoteConfigFetch()
            val appAd = SharedPreferenceManager.getString("KEY_APP_AD", null)
            // Ad data is reloaded only when a value was previously stored under KEY_APP_AD; the
            // same stored string feeds both handlers.
            if (appAd != null) {
                BannerIdHandler.getInstance().loadAdData(appAd)
                RectAdIdHandler.getInstance().loadAdData(appAd)
            }
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The new token is only logged here; nothing in this method forwards it elsewhere.
        CLog.i("TOKEN_LOG", "onNewToken $s")
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }

}
