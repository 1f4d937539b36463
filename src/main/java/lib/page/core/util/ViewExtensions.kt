package lib.page.core.util

import android.os.SystemClock
import android.view.View
import lib.page.core.SharedPreferenceManager

/** Click helpers: a click within THROTTLE_MILLIS of the last handled one on the view is dropped. */
object ViewExtensions {
    /** Preference key of the count of user touches since the last full-screen ad. */
    const val TOUCH_COUNT = "TOUCH_COUNT"

    private const val THROTTLE_MILLIS = 600L

    /** Counts one user touch toward the next full-screen ad. */
    @JvmStatic
    fun increaseTouchCount() {
        SharedPreferenceManager.putInt(TOUCH_COUNT, SharedPreferenceManager.getInt(TOUCH_COUNT, 0) + 1)
    }

    /** Runs action on click, dropping clicks that come too soon after the last handled one. */
    fun View.onThrottleClick(action: (View) -> Unit) {
        var lastClickTime = -THROTTLE_MILLIS
        setOnClickListener { view ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < THROTTLE_MILLIS) return@setOnClickListener
            lastClickTime = now
            increaseTouchCount()
            action(view)
        }
    }

    /** The same for callers that name the view as an argument. */
    @JvmName("onThrottleClickOf")
    fun onThrottleClick(view: View, action: (View) -> Unit) {
        view.onThrottleClick(action)
    }
}
