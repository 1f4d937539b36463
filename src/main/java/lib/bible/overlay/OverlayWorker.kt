/*
 * Runs when the scheduled overlay work fires: it starts the overlay service from the application
 * context and reports success as soon as the start call returns.
 */
package lib.bible.overlay

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.page.core.util.CLog

class OverlayWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        CLog.d("DEVTWO_OVERLAY :: doWork!!")

        val intent = Intent(applicationContext, OverlayService::class.java)
        applicationContext.startService(intent)

        return Result.success()
    }
}
