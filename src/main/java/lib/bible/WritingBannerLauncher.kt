/*
 * Launches the banner collector in the owner's lifecycle scope, with exceptions ignored, and
 * suspends until it ends; a null owner does nothing.
 */
package lib.bible

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

suspend fun observeWritingBanner(fragment: MainFragment, owner: LifecycleOwner?) {
    if (owner == null) return
    val job = owner.lifecycleScope.launch(context = WritingBannerExceptionHandler(key = CoroutineExceptionHandler)) {
        collectWritingBanner(fragment, owner)
    }
    // Returns once the job completes or is cancelled, for example when the owner's scope is
    // cancelled.
    job.join()
}
