/*
 * Background WorkManager job that either restarts the lock screen service or asks the user for a
 * review through a notification. On API 30 (R) and below the service starts directly with no
 * permission checks. On newer versions it starts the service if overlay drawing is allowed or
 * battery optimization is ignored, and otherwise posts the review notification. Any exception is
 * printed, recorded to Crashlytics and returned as a failure result.
 */
package lib.bible.worker

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.monitoring.NotificationUtil2
import lib.page.core.util.EventLogger

class RestartWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private suspend fun showNotification() {
        val noti = withContext(Dispatchers.IO) {
            NotificationUtil2.buildReviewNotification()
        }

        // The notification is built on IO but posted on the main thread.
        withContext(Dispatchers.Main) {
            val manager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NotificationUtil2.reviewNotiId, noti)
        }


        // Logged after posting, so a failed notify throws first and skips this event.
        EventLogger.sendEventLog("noti_from_worker")
    }

    override suspend fun doWork(): Result {
        try {
            Log.d("APP_WORK", "do work service restart!!")
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                AppManager.startLockScreenService("worker")
                return Result.success()
            }

            val powerManager = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val canDrawOverlay = Settings.canDrawOverlays(appContext)
            val ignoringBatteryOptimization =
                powerManager.isIgnoringBatteryOptimizations(appContext.packageName)
            // The notification is shown only when both checks fail; either one being granted is
            // enough to start the service.
            if (!canDrawOverlay && !ignoringBatteryOptimization) {
                withContext(Dispatchers.IO) {
                    showNotification()
                }
            } else {
                AppManager.startLockScreenService("worker")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Result.failure tells WorkManager not to retry this run.
            return Result.failure()
        }
        return Result.success()
    }
}
