/*
 * Keeps the Application in a companion as soon as its base context is attached, so code without a
 * context can reach it through getInstance or getAppContext. Also holds process-wide flags for the
 * mode and the readiness.
 */
package lib.page.core

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/** Keeps the running application so that code without a context can reach it. */
open class BaseApplication2 : Application() {

    enum class ModeType { APP_MODE, LOCK_MODE }

    enum class AppStatus { NONE, READY }

    /**
     * Weak, so a finished activity is not kept alive; getCurrentActivity gives null before any is
     * set or once it is collected.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /** The activity in the foreground, as the activities report it on resume. */
    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    // Kept as soon as the base context is attached, before any onCreate runs.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Until this runs, the lateinit instance is unset, and getInstance or getAppContext
        // throws.
        instance = this
    }

    companion object {
        /** Broadcast that asks the lock screen to reload its content. */
        const val ACTION_REFRESH_CONTENT = "lib.page.core.action.REFRESH_CONTENT"
        /** Broadcast that moves the lock screen on to the next pushed item. */
        const val ACTION_PUSH_NEXT = "lib.page.core.action.PUSH_NEXT"

        private lateinit var instance: Application

        /** How the main screen was opened; set before the lock screen launches. */
        @JvmStatic
        var modeType: ModeType = ModeType.APP_MODE

        @JvmStatic
        var appStatus: AppStatus = AppStatus.NONE

        @JvmStatic
        fun getInstance(): Application = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /**
         * Same value as getAppContext.
         */
        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
