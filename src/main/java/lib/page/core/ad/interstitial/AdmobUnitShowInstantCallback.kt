/*
 * Loads an interstitial for an AdmobUnit and shows it at once on the owner's activity. It neither
 * stores the ad in the unit's interstitialAd nor touches the unit's loading flag. Load failures
 * are logged and, like show failures, reported through owner.onFailed.
 */
package lib.page.core.ad.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import lib.page.core.util.CLog

class AdmobUnitShowInstantCallback : InterstitialAdLoadCallback() {

    lateinit var owner: AdmobUnit


    override fun onAdLoaded(ad: InterstitialAd) {

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                owner.onFailed()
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

        // onLoaded reaches the owner before show, and the event callback is already attached, so
        // the showed and dismissed events follow.
        owner.onLoaded()
        ad.show(owner.getActivity())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        CLog.e("AdDebug", "MSG :: " + error.message)
        owner.onFailed()
    }

}
