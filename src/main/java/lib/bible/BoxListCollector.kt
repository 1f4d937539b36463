/*
 * Reacts to each emitted list of delivery box items by switching the fragment's main area between
 * the delivery pager and the new-user tutorial field, choosing whether the delivery box Lottie
 * animation plays, and then handing the list to the adapter. Two preference values drive the
 * animation choice: a boolean for whether the user has ever clicked a box, and an int for a
 * click-time animation stage. The collector keeps no state of its own and writes straight into
 * MainFragment's views and flags, so emits must arrive on the thread that owns those views.
 */
package lib.bible

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import lib.bible.delivery.DeliveryBoxItem
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

/**
 * Expects the flow to emit List<DeliveryBoxItem>. Any other value type makes emit throw
 * ClassCastException.
 */
internal class BoxListCollector<T>(private val fragment: MainFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val list = value as List<DeliveryBoxItem>
            CLog.e("box Collect : ${list.size}")
            if (list.isNotEmpty()) {
                fragment.field_new_tutorial.visibility = View.GONE
                fragment.delivery_pager.visibility = View.VISIBLE
                // The animation is shown first to users who have never clicked a delivery box,
                // unless the book tutorial is showing.
                if (!SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false) && !fragment.isShowBookTutorial) {
                    fragment.lottie_delivery_box.visibility = View.VISIBLE
                    fragment.lottie_delivery_box.playAnimation()
                } else if (SharedPreferenceManager.getInt("SHOW_CLCIK_TIME_LOTTIE", 0) == 1 && !fragment.isShowBookTutorial) {
                    fragment.lottie_delivery_box.visibility = View.VISIBLE
                    fragment.lottie_delivery_box.playAnimation()
                    fragment.isLastLotti = true
                } else {
                    fragment.lottie_delivery_box.visibility = View.GONE
                    fragment.lottie_delivery_box.cancelAnimation()
                }

                fragment.initBoxBanner()
            } else {
                CLog.d("DEVTAGTT", " 11321")
                // An empty list hides the pager and the banner text; the animation is cancelled
                // only if it was visible.
                if (fragment.lottie_delivery_box.visibility == View.VISIBLE) {
                    fragment.lottie_delivery_box.visibility = View.GONE
                    fragment.lottie_delivery_box.cancelAnimation()
                }
                fragment.text_box_banner.visibility = View.GONE
                fragment.delivery_pager.visibility = View.GONE
            }
            // These last three steps run for empty and non-empty lists alike; submitList is
            // skipped when the adapter is null.
            fragment.deliveryBoxAdapter?.submitList(list)
            fragment.setMarginMainContent()
            fragment.showSkeletonLoading(false)
        }
    }
