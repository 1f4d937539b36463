/*
 * Logs a download click, then saves the value returned by the fragment's goneViewForScreen(true)
 * using the given view, and records any exception to Crashlytics instead of throwing it.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.pray.ImgUtill
import lib.page.core.util.EventLogger

class DownloadImageTask1(private val fragment: AnswerFragment, private val view: View) {
    suspend fun run() {
        try {
            EventLogger.sendEventLog("click_gpt_download_image")
            // A null result skips the save.
            fragment.goneViewForScreen(true)?.let {
                ImgUtill.saveImage(view, it)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
