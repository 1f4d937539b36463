/*
 * Handles an AdMob interstitial load by showing the ad as soon as it arrives and forwarding its
 * full-screen events to the owning AdmobInterstitionAd. The owner must be assigned before the SDK
 * calls back, since both the success and failure paths read the lateinit field.
 */
package lib.page.core.ad.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import lib.page.core.util.CLog

class AdmobInterstitionAdShowCallback : InterstitialAdLoadCallback() {

    lateinit var owner: AdmobInterstitionAd

    override fun onAdLoaded(ad: InterstitialAd) {

        // Set before show so that the showed, dismissed and clicked events reach the owner.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            }

            override fun onAdShowedFullScreenContent() {
                owner.onShowed()
            }

            override fun onAdDismissedFullScreenContent() {
                owner.onDismissed()
            }

            override fun onAdClicked() {
                owner.onClicked()
            }
        }

        // The owner hears onLoaded before the ad is shown on the activity the owner supplies.
        owner.onLoaded()
        ad.show(owner.getActivity())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        CLog.e("AdDebug", "MSG :: " + error.message)
        owner.onFailed()
    }

}
