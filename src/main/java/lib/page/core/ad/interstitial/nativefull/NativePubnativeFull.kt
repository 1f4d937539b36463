/*
 * Shows a HyBid native ad as a full-screen interstitial inside an ad dialog. preload reads the app
 * token and zone id from the keyset, initializes HyBid, inflates the layout binding and sends the
 * request. On success, the dialog is told and renderAd fills the binding and stores the ad.
 * isLoaded and show both depend on that stored ad, so the layout reaches a container only after a
 * successful request; destroy stops the tracking that renderAd started.
 */
package lib.page.core.ad.interstitial.nativefull

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.LayoutPubnativeNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.request.HyBidNativeAdRequest

class NativePubnativeFull(context: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) : BaseNativeAd(context, dialog, duration, action) {
    lateinit var adRequest : HyBidNativeAdRequest
    var binding : LayoutPubnativeNativeFullBinding? = null
    var nativeAd : NativeAd? = null
    override fun destroy() {
        CLog.d("Destory")
        nativeAd?.stopTracking()
    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // A missing key or a non-String value reports the failure to the dialog and ends preload
        // before HyBid is initialized or anything is inflated.
        val appToken: String = adModel.keySet?.get("app_token") as? String ?: return getDialog().onLoadFail(adModel)
        val zoneId: String = adModel.keySet?.get("zone_id") as? String ?: return getDialog().onLoadFail(adModel)

        HyBid.initialize(appToken, getActivity().getApplication())
        // The binding is created before the request, so renderAd has views to fill when the
        // success callback arrives.
        binding = LayoutPubnativeNativeFullBinding.inflate(LayoutInflater.from(getActivity()))

        adRequest = HyBidNativeAdRequest()
        adRequest.load(zoneId, object : HyBidNativeAdRequest.RequestListener {
            override fun onRequestFail(throwable: Throwable?) {
                CLog.e("onRequestFail : $throwable")
                getDialog().onLoadFail(adModel)
            }
            override fun onRequestSuccess(nativeAd: NativeAd?) {
                CLog.d("loadDone")
                getDialog().onLoaded()
                renderAd(nativeAd)
            }
        })
    }

    override fun isLoaded(): Boolean {
        return nativeAd != null
    }

    override fun show(container: ViewGroup) {
        CLog.e("showNative Admob : $nativeAd")
        if (nativeAd != null) {
            container.addView(binding?.root)
        }
    }

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {
    }

    /**
     * Storing the ad first is what makes isLoaded true and lets show attach the layout. Every
     * binding write uses safe calls, so a null ad leaves the text and image views unfilled.
     */
    fun renderAd(nativeAd : NativeAd?) {
        this.nativeAd = nativeAd
        binding?.title?.setText(nativeAd?.title)
        binding?.description?.setText(nativeAd?.description)
        binding?.ctaText?.setText(nativeAd?.callToActionText)
        binding?.adChoices?.addView(nativeAd?.getContentInfo(getActivity()))

        nativeAd?.rating

        binding?.mainImage?.let { Glide.with(getActivity()).load(nativeAd?.bannerUrl).into(it) }
        binding?.iconImage?.let { Glide.with(getActivity()).load(nativeAd?.iconUrl).into(it) }

        // Impressions and clicks are tracked against the background view; destroy calls
        // stopTracking to end this.
        nativeAd?.startTracking(binding?.background, object : NativeAd.Listener {
            override fun onAdImpression(ad: NativeAd?, view: View?) {
            }

            override fun onAdClick(ad: NativeAd?, view: View?) {
            }
        })
    }

}
