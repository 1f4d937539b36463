/*
 * Moves the delivery pager to each emitted page index. Negative indices are ignored, so -1 leaves
 * the current page as it is, and a non-Int value makes the cast throw ClassCastException.
 */
package lib.bible

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.CLog

internal class PageIndexCollector<T>(private val fragment: MainFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val pageIndex = value as Int
            CLog.d("DEVTAGTT", " pageIndex Collect : ${pageIndex}")
            CLog.w("pageIndex Collect : ${pageIndex}")
            if (pageIndex >= 0) {
                fragment.delivery_pager.currentItem = pageIndex
            }
        }
    }
