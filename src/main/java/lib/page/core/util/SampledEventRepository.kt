/*
 * Counts sampled analytics events per name in the sampled_events preferences.
 * isSampleTargetPackage decides from a Remote Config list whether this app samples at all. That
 * list is split on commas and each entry is trimmed, then matched exactly: "a.b, c.d" matches the
 * package c.d.
 */
package lib.page.core.util

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps sampled events on the device: the count of each event name and when it last came, in a
 * preferences file of its own.
 */
class SampledEventRepository(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Counts the event in the background; join the job to wait for the write. */
    fun insertSampledEvent(event: SampledEvent): Job = CoroutineScope(Dispatchers.IO).launch {
        // The lock makes read, increment and write one step across concurrent jobs.
        // getSharedPreferences returns one object per file name, so all instances of this class
        // share the lock.
        synchronized(preferences) {
            val count = preferences.getInt(event.eventName, 0)
            // For example, a second "ad_click" leaves ad_click at 2 and ad_click_time at that
            // event's createdTime.
            preferences.edit()
                .putInt(event.eventName, count + 1)
                .putLong(event.eventName + SUFFIX_TIME, event.createdTime)
                .commit()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "sampled_events"
        private const val SUFFIX_TIME = "_time"
        /** Remote Config key: comma-separated packages whose ad events are sampled. */
        private const val KEY_TARGET_PACKAGES = "sampled_event_packages"

        /** True if this app's events are sampled instead of sent one by one. */
        @JvmStatic
        fun isSampleTargetPackage(context: Context): Boolean =
            FirebaseRemoteConfig.getInstance().getString(KEY_TARGET_PACKAGES)
                .split(",").map { it.trim() }.contains(context.packageName)
    }
}
