/*
 * Waits for the fragment's first view lifecycle owner and, in that owner's scope, shows a native
 * ad, suspends until the ad's close callback fires, opens the writing practice screen, preloads
 * the next ad and hides the banner on the IO dispatcher. The caller suspends until all of this
 * finishes through join. If the first owner is null, nothing runs and the call returns at once.
 * Exceptions in the launched work go to an empty handler.
 */
package lib.bible

import android.content.Intent
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.WritingPracticeActivity
import lib.page.core.BaseActivity2

suspend fun MainFragment.observeWritingBanner() {
    // Wait for the view lifecycle owner, then run in its scope
    viewLifecycleOwnerLiveData.asFlow().first()?.lifecycleScope?.launch(CoroutineExceptionHandler { _, _ -> }) {

        val mainActivity = requireActivity()
        // Any other host activity ends the work before an ad is shown.
        if (mainActivity !is MainActivity) return@launch
        val baseActivity = mainActivity as BaseActivity2

        // Show the ad and wait until it is closed
        suspendCancellableCoroutine<Unit> { coroutine ->
            baseActivity.showNativeAd("gpt_consulting", R.raw.delivery_pray, isTransparentNoBtn = true) {
                // Until this resumes, the screen is not opened; cancelling the view scope also
                // ends the wait.
                coroutine.resume(Unit)
            }
        }

        // Do writing
        val ctx = requireContext()
        val intent = Intent(ctx, WritingPracticeActivity::class.java)
        ctx.startActivity(intent)

        // Preload
        baseActivity.preloadAd("gpt_consulting")

        // The banner is hidden only after the screen has been started.
        withContext(Dispatchers.IO) {
            hideWritingBanner(ctx)
        }
    }?.join()
}
