/*
 * Fixes the activity at construction, so getActivity never returns null for this kind of
 * interstitial.
 */
package lib.page.core.ad.interstitial

import android.app.Activity

/** An AdMob interstitial shown over [activity] as soon as it loads (AdmobInterstitionAdShowCallback). */
abstract class AdmobInterstitionAd(private val activity: Activity) : AbstractInterstitialAd() {
    override fun getActivity(): Activity = activity
}
