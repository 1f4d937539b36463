/*
 * A WorkManager worker that logs a debug line, shows the emotion notification, and then reports
 * success, so WorkManager does not schedule a retry.
 */
package lib.bible.utils

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.bible.monitoring.NotificationUtil2

class EmotionNotiWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Log.d("DEV_WORK", "EMOTION_NOTI!!")
        NotificationUtil2.showEmotionNotification()
        return Result.success()
    }
}
