/*
 * Lets a native full-screen module talk to its host without knowing the host's type: load results,
 * clicks, enabling close and dismissing all pass through here.
 */
package lib.page.core.ad.interstitial

import lib.page.core.util.FirebaseOpenAdConfig

/** The dialog that a BaseNativeAd reports its load result to and closes. */
interface AdDialog {
    fun onLoaded()

    fun onLoadFail(adModel: FirebaseOpenAdConfig.KeysetModel? = null)

    fun onClick()

    /** Replaces the close countdown with the close button. */
    fun activeClose()

    fun dismissAllowingStateLoss()

    companion object {
        /** Preference key of the user's switch for the ad loading screen (on unless turned off). */
        fun getAdLoadingKey(): String = "KEY_AD_LOADING"
    }
}
