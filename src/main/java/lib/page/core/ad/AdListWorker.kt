/*
 * WorkManager job that reloads ad data through BannerIdHandler from the JSON cached under
 * KEY_APP_AD; when nothing is stored it skips loading, and it reports success either way.
 */
package lib.page.core.ad

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

class AdListWorker(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        CLog.e("AdListWorker Start")
        SharedPreferenceManager.getString("KEY_APP_AD", null)?.let { json ->
            BannerIdHandler.getInstance().loadAdData(json)
        }
        return Result.success()
    }
}
