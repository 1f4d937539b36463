/*
 * Sends Firebase Analytics events through the application context and adds the app's package name
 * to each one under "PACKAGE". The overloads build a bundle and all pass through
 * sendEventLog(name, bundle). checkInstallLog keeps a preference flag so "app_install" is sent
 * only once.
 */
package lib.page.core.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

/** Sends the app's analytics events; each carries the package name, as lib.bible.events does. */
object EventLogger {
    private const val KEY_INSTALL_LOGGED = "EVENT_INSTALL_LOGGED"

    @JvmStatic
    fun sendEventLog(name: String) {
        // The cast selects the Bundle overload, because a bare null would also match the String
        // overload.
        sendEventLog(name, null as Bundle?)
    }

    @JvmStatic
    fun sendEventLog(name: String, bundle: Bundle?) {
        val context = BaseApplication2.getAppContext()
        val params = bundle ?: Bundle()
        // A bundle passed in by the caller is changed in place and gains the PACKAGE entry.
        params.putString("PACKAGE", context.packageName)
        CLog.v("EventLogger", name)
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    /** Sends the event with one text value. */
    @JvmStatic
    fun sendEventLog(name: String, value: String?) {
        val bundle = Bundle()
        bundle.putString("value", value)
        sendEventLog(name, bundle)
    }

    /** Sends the event with whether the counted item was added (on) or not. */
    @JvmStatic
    fun sendAddEventLog(name: String, added: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("result", added)
        sendEventLog(name, bundle)
    }

    /** Sends "app_install" once, on the first check after installation. */
    @JvmStatic
    fun checkInstallLog(context: Context) {
        if (SharedPreferenceManager.getBoolean(KEY_INSTALL_LOGGED, false)) return
        // The flag is written before the event is sent, so every later call returns at once.
        SharedPreferenceManager.putBoolean(KEY_INSTALL_LOGGED, true)
        FirebaseAnalytics.getInstance(context).setUserProperty("install_package", context.packageName)
        sendEventLog("app_install")
    }
}
