/*
 * Logs a share click, then shares the value returned by the fragment's goneViewForScreen(true)
 * through the given view, and records any exception to Crashlytics instead of throwing.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.pray.ImgUtill
import lib.page.core.util.EventLogger

class ShareImageTask3(private val fragment: AnswerFragment, private val view: View) {
    suspend fun run() {
        try {
            EventLogger.sendEventLog("click_gpt_share_image")
            // A null result shares nothing.
            fragment.goneViewForScreen(true)?.let {
                ImgUtill.shareBitmap(view, it)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
