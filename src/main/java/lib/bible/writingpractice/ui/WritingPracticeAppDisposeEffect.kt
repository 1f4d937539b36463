/*
 * When the effect is disposed, restarts the banner ad through the host activity's ad controller; a
 * null activity or one that is not a BaseActivity2 is skipped.
 */
package lib.bible.writingpractice.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import lib.page.core.BaseActivity2

/** [WritingPracticeApp] の DisposableEffect の onDispose ラムダ。 */
class WritingPracticeAppDisposeEffect(
    private val activity: Activity?,
) : DisposableEffectResult {
    override fun dispose() {
        val baseActivity = activity as? BaseActivity2 ?: return
        baseActivity.getAdController()?.startBanner(baseActivity)
    }
}
