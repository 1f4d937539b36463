/*
 * Preloads an interstitial into an AdmobUnit without showing it. On success the ad is stored on
 * the unit, on failure it is cleared, and both paths reset the unit's loading flag. The owner must
 * be assigned before the SDK calls back.
 */
package lib.page.core.ad.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobUnitInitializeCallback : InterstitialAdLoadCallback() {

    lateinit var owner: AdmobUnit

    override fun onAdLoaded(ad: InterstitialAd) {
        owner.interstitialAd = ad
        owner.loading = false

        // Events are forwarded to the owner, and a failure to show is reported through the same
        // onFailed as a failed load.
        owner.interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                owner.onShowed()
            }

            override fun onAdDismissedFullScreenContent() {
                owner.onDismissed()
            }

            override fun onAdClicked() {
                owner.onClicked()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                owner.onFailed()
            }
        }

        // Called after the ad and the flag are stored, so the owner already has a ready ad when it
        // is notified.
        owner.onLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.interstitialAd = null
        owner.loading = false
        owner.onFailed()
    }
}
