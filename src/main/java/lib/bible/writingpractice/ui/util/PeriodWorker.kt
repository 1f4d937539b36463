/*
 * WorkManager job that re-registers the writing alarms through WritingAlarmManager and reports
 * success once registration returns.
 */
package lib.bible.writingpractice.ui.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.page.core.util.CLog

class PeriodWorker(
    val appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        CLog.e("PeriodWork Start")
        WritingAlarmManager.registerAlarms(appContext)
        return Result.success()
    }
}
