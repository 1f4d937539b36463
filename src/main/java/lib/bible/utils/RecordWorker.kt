/*
 * A WorkManager job that sends DataManager's primary and tertiary last-data values as one
 * "daily_record" event, then reports success, so it is never retried.
 */
package lib.bible.utils

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.bible.data.user.DataManager
import lib.page.core.util.EventLogger

/**
 * The daily record: logs how many verses were read today and yesterday, as the record bubble and
 * the settings header show them.
 */
class RecordWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val bundle = Bundle().apply {
            // The keys are the event's parameter names; the values go in as DataManager holds
            // them.
            putString("today", DataManager.lastDataPrimary)
            putString("yesterday", DataManager.lastDataTertiary)
        }
        EventLogger.sendEventLog("daily_record", bundle)
        return Result.success()
    }
}
