/*
 * Loads one AdMob interstitial per load call, using the ad unit id from the keyset, and reports
 * each outcome to the owning AdFullDialog. On success the ad is stored and its full-screen
 * callbacks are attached before the dialog hears onLoaded, so show only works after a successful
 * load. Dismissal or a failed show clears the stored ad and closes the dialog.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * 库说明: 광고 제작 루틴 (인터스티셜 - Admob)
 */
class AdmobInterstitial(val context: Context, private val dialog: AdFullDialog): BaseAdFull() {
    // 기본 광고ID - 테스트용
    private var adUnitId = "ca-app-pub-3940256099942544/1033173712"

    // 인터스티셜 광고 객체
    private var interstitialAd: InterstitialAd? = null

    /**
     * 파괴
     */
    override fun destroy() {
        // Only the reference is dropped, so isLoaded returns false until another load succeeds.
        interstitialAd = null
    }

    /**
     * 광고 로드 확인
     */
    override fun isLoaded(): Boolean {
        // The ad is non-null only from onAdLoaded until a dismissal, a failed show, a load failure
        // or destroy.
        return interstitialAd != null
    }

    /**
     * 광고 로드
     */
    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // A missing key yields null and takes the failure branch, while a present value is cast
        // straight to String.
        val unitId = adModel.keySet["ad_unit_id"] as String?
        if(unitId.isNullOrEmpty()) {
            CLog.d("MediaID or UnitId Error")
            dialog.onLoadFail(adModel)
        } else {
            CLog.v("unitId : $unitId")
            // The request completes asynchronously through the callback below. A later successful
            // load replaces the stored ad.
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object: InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    CLog.d("Ad was loaded.")
                    interstitialAd = ad
                    // Callbacks are attached before onLoaded, so a show started from the dialog's
                    // onLoaded already has them.
                    attachCallbacks(adModel)
                    dialog.onLoaded(adModel)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    CLog.d(adError.message)
                    interstitialAd = null
                    dialog.onLoadFail(adModel)
                }
            })
        }
    }

    /**
     * 광고 노출
     */
    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            // If the activity or the ad is missing, the dialog closes at once instead of waiting
            // for an ad callback.
            if(activity != null && interstitialAd != null) {
                interstitialAd?.show(activity)
            } else {
                dialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) { e.printStackTrace()
            // An exception from show is logged and recorded, and the dialog is left as it is.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun attachCallbacks(adModel: FirebaseOpenAdConfig.KeysetModel) {
        interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
            override fun onAdClicked() {
                CLog.d("Ad was clicked.")
                dialog.onClick(adModel)
            }

            override fun onAdDismissedFullScreenContent() {
                CLog.d("Ad was dismissed.")
                // Clearing the ad after dismissal keeps the same ad from being shown again and
                // makes isLoaded false.
                interstitialAd = null
                dialog.dismissAllowingStateLoss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                CLog.d("Ad failed to show.")
                interstitialAd = null
                dialog.dismissAllowingStateLoss()
            }

            override fun onAdImpression() {
                CLog.d("Ad recorded an impression.")
                // The dialog learns the ad was shown from the impression event, not from
                // onAdShowedFullScreenContent, which only logs.
                dialog.onShowFromAdModule(adModel)
            }

            override fun onAdShowedFullScreenContent() {
                CLog.d("Ad showed fullscreen content.")
            }
        })
    }
}
