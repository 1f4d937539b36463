/*
 * Shows the delivery banner when the flow emits true, unless the floating-other preference is
 * already set. False values, or a set preference, do nothing, and a non-Boolean value fails the
 * cast.
 */
package lib.bible

import kotlinx.coroutines.flow.FlowCollector
import lib.bible.pray.PrayActivity
import lib.page.core.SharedPreferenceManager

internal class PrayEnabledCollector<T>(private val fragment: MainFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val isEnabled = value as Boolean
            if (!SharedPreferenceManager.getBoolean(PrayActivity.keyFloatingOther, false)) {
                if (isEnabled)
                    fragment.showDeliveryBanner()
            }
        }
    }
