/*
 * Waits 300 ms, then animates the activity's AI banner in over 250 ms, unless the activity reports
 * currentIsTemp.
 */
package lib.bible.pray

import kotlinx.coroutines.delay
import lib.bible.utils.Extensions

internal inline suspend fun PrayMainFragment.showAiBannerDelayed() {
    // delay can be cancelled, so cancelling the job during the wait stops the banner from showing.
    delay(300L)
    // This cast throws if the fragment is detached or hosted by an activity that is not a
    // PrayActivity.
    if ((this@showAiBannerDelayed.activity as PrayActivity).currentIsTemp) {
        return
    }
    val ai = (this@showAiBannerDelayed.activity as PrayActivity).aiBanner
    Extensions.showWithAnimation(ai.root, 250L, ai.lottieStar, ai.textMid)
}
