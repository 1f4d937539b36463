/*
 * Extends BaseApplication2 with a start-up that loads Remote Config and copies selected values
 * into SharedPreferenceManager, where the app reads them. Its companion keeps process-wide values:
 * the sign-in client id, the content locale and a listener for full-screen ad results.
 */
package lib.page.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import lib.page.core.util.CLog

/** Base of the app's Application: the main-process check, sign-in client id, locale and start-up config. */
open class BaseApplication : BaseApplication2() {

    /** Short code of the app built on this library. */
    var appCode: String = ""

    override fun onCreate() {
        super.onCreate()
        // The in-app defaults give a fresh install working values until a fetch brings others
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Both calls are asynchronous. The completion listener runs on success and on failure, so
        // applyCoreConfig always runs, with the fetched values or the ones already active.
        remoteConfig.fetchAndActivate().addOnCompleteListener { applyCoreConfig(remoteConfig) }
    }

    /** Stores the config values that the app reads from the preferences. */
    protected fun applyCoreConfig(remoteConfig: FirebaseRemoteConfig) {
        // An empty value (unset) leaves the stored one as it was
        for (key in listOf("DEFAULT_WEATHER_TIME", "NOTI_CONFIG", "KEY_APP_AD")) {
            val value = remoteConfig.getString(key)
            if (value.isNotEmpty()) SharedPreferenceManager.putString(key, value)
        }
        // Unlike the string keys, this one is always written; an absent key reads as false.
        SharedPreferenceManager.putBoolean("show_weather_delivery", remoteConfig.getBoolean("show_weather_delivery"))
    }

    companion object {
        private var webClientId: String = ""

        /** Locale of the app's content, set with the app's constants. */
        @JvmStatic
        var locale: Locale = Locale.getDefault()

        /** Told the result of each full-screen ad request, with its action name. */
        @JvmStatic
        var fullAdResultListener: ((Boolean, String?) -> Unit)? = null

        @JvmStatic
        fun getInstance(): Application = BaseApplication2.getInstance()

        @JvmStatic
        fun getAppContext(): Context = BaseApplication2.getAppContext()

        /**
         * True only in the app's main process; other processes (e.g. a service's own process)
         * must not run the app's start-up.
         */
        @JvmStatic
        fun shouldInitialize(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // No process list, or no entry for this pid, counts as the main process.
            val processName = manager.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
                ?: return true
            // The main process is named after the package; any other process has a different name
            // and fails the check.
            return processName == context.packageName
        }

        @JvmStatic
        fun setWebClientId(id: String) {
            webClientId = id
        }

        @JvmStatic
        fun getWebClientId(): String = webClientId

        @JvmStatic
        fun notifyFullAdResult(success: Boolean, actionName: String?) {
            CLog.d("notifyFullAdResult : $success, $actionName")
            // With no listener set, the result is only logged.
            fullAdResultListener?.invoke(success, actionName)
        }
    }
}
