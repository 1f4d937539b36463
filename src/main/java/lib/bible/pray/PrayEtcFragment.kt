/*
 * Reuses the prayer page with its own layout and turns on paging. It also replaces the base event
 * collector, and changes what happens when scrolling stops.
 */
package lib.bible.pray

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.bible.R

/**
 * A content delivery of category types 5 and 12: shown like a prayer, and its category's
 * contents can be paged with the previous and next buttons when the category is a moving one.
 */
class PrayEtcFragment : PrayMainFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_pray_etc

    override val canMove = true

    override fun eventCollector() = EventCollector(this)

    override fun onScrollIdle() {
        viewLifecycleOwner.lifecycleScope.launch { startIdleBannerWhenResumed() }
    }
}
