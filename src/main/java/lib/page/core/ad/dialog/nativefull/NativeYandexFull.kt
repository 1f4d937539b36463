/*
 * Loads a Yandex native ad for a full-screen ad dialog and draws it into a container that the
 * dialog supplies. load starts the Yandex SDK on a background coroutine and waits at most two
 * seconds for it; requestNativeAd then builds a loader keyed by the config's ad_unit_id. Each
 * outcome is reported back through the dialog's onLoaded or onLoadFail. A loaded ad is kept in
 * nativeAd, and isLoaded reports whether that field is non-null. show binds views only when an ad
 * is loaded and otherwise dismisses the dialog, while destroy drops both the loader and the ad.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.LayoutYandexNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions.onThrottleClick

class NativeYandexFull(val context: Context, val dialog: AdFullDialog) : BaseAdFull() {

    /**
     * Set only when a load succeeds; show binds from it and destroy clears it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Holds the most recent loader until destroy clears it.
     */
    private var adLoader: NativeAdLoader? = null

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.v("load start init")

        // A new scope on Dispatchers.Default, so the failure call to dialog.onLoadFail and the
        // call to requestNativeAd both run on a Default-dispatcher thread.
        CoroutineScope(Dispatchers.Default).launch {

            // Wait at most 2 seconds for the SDK to initialize
            val result = runCatching {
                // withTimeout throws once 2000 ms pass, and runCatching turns that into a failed
                // result; for example, an SDK callback arriving at 2500 ms leaves result failed,
                // and the load is abandoned.
                withTimeout(2000) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        MobileAds.initialize(context) { continuation.resume(true) }
                    }
                }
            }

            if(result.isFailure) {
                dialog.onLoadFail(adModel)
                return@launch
            }

            CLog.v("init complete")
            requestNativeAd(adModel)
        }
    }

    /**
     * 네이티브 광고요청
     */
    private fun requestNativeAd(model: FirebaseOpenAdConfig.KeysetModel) {
        // A missing or null ad_unit_id ends the request with onLoadFail before any loader is
        // created.
        val adId = model.keySet["ad_unit_id"] as String? ?: run {
            dialog.onLoadFail(model)
            return
        }

        CLog.w("ad_unit_id : $adId")
        val loader = NativeAdLoader(context)
        adLoader = loader
        loader.setNativeAdLoadListener(object :
            NativeAdLoadListener {
            override fun onAdLoaded(loadedAd: NativeAd) {
                CLog.e("onAdLoaded")
                // Stored before dialog.onLoaded so that isLoaded is already true if the dialog
                // reacts by calling show.
                nativeAd = loadedAd
                dialog.onLoaded(model)
                nativeAd?.setNativeAdEventListener(object : NativeAdEventListener {
                    override fun onAdClicked() {
                    }

                    override fun onLeftApplication() {
                    }

                    override fun onReturnedToApplication() {
                    }

                    override fun onImpression(impressionData: ImpressionData?) {
                    }
                })
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                CLog.e("onAdFailedToLoad ${error.description}")
                dialog.onLoadFail(model)
            }
        })
        adLoader?.loadAd(NativeAdRequestConfiguration.Builder(adId).build()) ?: dialog.onLoadFail(model)
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        CLog.d("show : ${isLoaded()}")
        if (isLoaded()) {

            // Inflated without a parent; the root gets its match-parent layout params only when it
            // is added to the container below.
            val adBinding = LayoutYandexNativeFullBinding.inflate(LayoutInflater.from(context), null, false)
            val viewNativead: NativeAdView = adBinding.viewNativead
            val viewBinder: NativeAdViewBinder =
                NativeAdViewBinder.Builder(viewNativead)
                    .setBodyView(adBinding.textBody)
                    .setCallToActionView(adBinding.cta)
                    .setDomainView(adBinding.textDomain)
                    .setFaviconView(adBinding.imgFav)
                    .setFeedbackView(adBinding.imgFeedback)
                    .setIconView(adBinding.icon)
                    .setMediaView(adBinding.mediaView)
                    .setPriceView(adBinding.textPrice)
                    .setSponsoredView(adBinding.textSponsored)
                    .setTitleView(adBinding.textTitle)
                    .setWarningView(adBinding.textWarning)
                    .build()
            try {
                // If binding throws NativeAdException, the catch skips the close-button wiring and
                // addView, so nothing is added to the container.
                nativeAd?.bindNativeAd(viewBinder)
                adBinding.progressCloseBtn.onThrottleClick { dialog.dismissAllowingStateLoss() }
                adBinding.adClose.onThrottleClick { dialog.dismissAllowingStateLoss() }

                val feedbackParam = adBinding.imgFeedback.layoutParams
                // Layout param sizes are raw pixels, so the feedback icon is 70 px square whatever
                // the screen density.
                feedbackParam.width = 70
                feedbackParam.height = 70

                adBinding.imgFeedback.layoutParams = feedbackParam

                container.addView(adBinding.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            } catch (e: NativeAdException) {
                CLog.e(e.message)
            }
        } else {
            // With no loaded ad there is nothing to draw, so the dialog is closed at once.
            dialog.dismissAllowingStateLoss()
        }
    }


    override fun isLoaded(): Boolean {
        return nativeAd != null
    }

    /**
     * Only clears references; afterwards isLoaded returns false, and a later show would dismiss
     * the dialog.
     */
    override fun destroy() {
        CLog.d("destroy : ${nativeAd}")
        adLoader = null
        nativeAd = null
    }


}
