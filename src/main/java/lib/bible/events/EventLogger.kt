/*
 * Logs a Firebase Analytics event under the given id with a PACKAGE parameter, but only while the
 * constant enabled flag is true.
 */
package lib.bible.events

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import lib.page.core.BaseApplication2

class EventLogger {
    companion object {
        private val enabled = true

        fun logEvent(context: Context, id: String) {
            if (enabled) {
                val bundle = Bundle()
                // The package name comes from the application context, not from the context passed
                // in.
                bundle.putString("PACKAGE", BaseApplication2.getAppContext().packageName)
                FirebaseAnalytics.getInstance(context).logEvent(id, bundle)
            }
        }
    }
}
