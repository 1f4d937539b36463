/*
 * Extension helpers that run coroutines only while a lifecycle is started, plus a Remote Config
 * fetch that activates the new values at once. repeatOnLifecycle starts the block on each start
 * and cancels it on each stop. The returned Job is the outer launch, so cancelling it ends the
 * restarts. The fragment form needs the view to exist, because viewLifecycleOwner throws
 * otherwise.
 */
package lib.page.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The extensions are members of this object, so callers import them by name from Extensitons.
 */
object Extensitons {

    /** Runs block each time the owner is started, cancelling it when stopped. */
    fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    /** For fragments the view's lifecycle is used, so collection ends with the view. */
    fun Fragment.repeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
        viewLifecycleOwner.repeatOnStarted(block)

    /** Fetches and activates Remote Config now, when a push says the config changed. */
    @JvmStatic
    fun performUrgentRemoteConfigFetch() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate applies the fetched values at once, and the outcome is only logged.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            CLog.v("RemoteConfig", "urgent fetch success : ${task.isSuccessful}")
        }
    }
}
