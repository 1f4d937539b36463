/*
 * Holds one preloaded AdMob interstitial and a flag for a load still in progress.
 */
package lib.page.core.ad.interstitial

import com.google.android.gms.ads.interstitial.InterstitialAd

class AdmobUnit : AbstractInterstitialAd(){

    var interstitialAd: InterstitialAd? = null

    var loading: Boolean = false

}
