/*
 * A WorkManager job that, each time it runs, logs a debug tag and calls
 * NotificationUtil2.showPrayNotification.
 */
package lib.bible.utils

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.bible.monitoring.NotificationUtil2

/**
 * 기도제목 Noti 워커
 */
class PrayNotiWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    override fun doWork(): Result {

        Log.d("DEV_WORK", "PRAY_NOTI!!")
        NotificationUtil2.showPrayNotification()

        // A normal return always reports success, so WorkManager does not retry this work.
        return Result.success()
    }
}
