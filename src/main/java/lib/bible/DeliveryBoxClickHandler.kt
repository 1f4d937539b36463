/*
 * Handles a tap on a delivery box. First-time users get the tutorial instead of the box. Everyone
 * else opens the box either straight away or after a native ad, depending on the preload
 * preference.
 */
package lib.bible

import android.view.View
import lib.bible.delivery.DeliveryBox
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig

/** 배송상자 아이템 클릭 시 처리 — 튜토리얼 또는 광고 후 배송상자 시작. */
internal class DeliveryBoxClickHandler(private val fragment: MainFragment) {

    suspend fun onDeliveryBoxClick(box: DeliveryBox) {
        // Until the click preference is true, the box never opens here: the tutorial is shown
        // instead, after a scroll to the top if BoxConfig asks for it.
        if (!SharedPreferenceManager.getBoolean("USER_CLICK_DELIVERY_BOX", false)) {
            if (BoxConfig.shouldScrollToTop()) {
                fragment.content_scroll?.scrollTo(0, 0)
            }

            fragment.showDeliveryBoxTutorial()
            return
        }

        // Ends the last animation stage set by BoxListCollector; writing stage 2 keeps that branch
        // from showing the animation again.
        if (fragment.isLastLotti) {
            fragment.lottie_delivery_box.visibility = View.GONE
            fragment.lottie_delivery_box.cancelAnimation()
            SharedPreferenceManager.putInt("SHOW_CLCIK_TIME_LOTTIE", 2)
        }

        // Preload defaults to true when the key is missing, so the ad path is taken unless the
        // preference was explicitly set to false.
        val preloadEnabled = SharedPreferenceManager.getBoolean(BoxConfig.getPreloadKey(), true)
        if (preloadEnabled) {
            (fragment.activity as MainActivity).showNativeAd(
                "delivery_box_click"
            ) {
                openAfterAd(fragment, box, it)
            }
        } else {
            fragment.startDeliveryBox(box)
        }
    }

    companion object {
        /**
         * Runs as the ad callback. It requests the next ad for the same placement and then opens
         * the box.
         */
        private fun openAfterAd(fragment: MainFragment, box: DeliveryBox, note: String?) {
            (fragment.activity as MainActivity).preloadAd(
                "delivery_box_click"
            )
            fragment.startDeliveryBox(box)
        }
    }
}
