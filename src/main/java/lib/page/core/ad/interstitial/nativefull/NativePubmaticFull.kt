package lib.page.core.ad.interstitial.nativefull

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.pubmatic.sdk.nativead.POBNativeAd
import com.pubmatic.sdk.nativead.POBNativeAdListener
import com.pubmatic.sdk.nativead.POBNativeAdLoader
import com.pubmatic.sdk.nativead.POBNativeAdLoaderListener
import com.pubmatic.sdk.nativead.POBNativeAdView
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType
import com.pubmatic.sdk.nativead.views.POBNativeAdMediumTemplateView
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView
import java.net.MalformedURLException
import java.net.URL
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.LayoutPubmaticNativeFullBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions

class NativePubmaticFull (context: BaseActivity2, dialog: AdDialog, duration: Long, action: String) : BaseNativeAd(context,dialog,duration, action)  {
    private val activityName = "NativeStandardActivity"
    private val publisherId = "YOUR_PUBLISHER_ID"
    private val profileId = 10054

    private var nativeAd: POBNativeAd? = null

    /**
     * Native Ad View for platform to render Ad.
     */
    private var adView: POBNativeAdView? = null
    private var adLoader : POBNativeAdLoader? = null
    private var loadingModel: FirebaseOpenAdConfig.KeysetModel? = null

    override fun destroy() {
        CLog.d("Destory")
        nativeAd?.destroy()
        adLoader?.destroy()
    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start : $this")
        loadingModel = adModel
        val keyset = adModel.keySet
        // When ad_unit_id is missing, the failure is reported at once and no loader is built.
        val adUnitId = keyset["ad_unit_id"] ?: run {
            getDialog().onLoadFail(adModel)
            return
        }

        OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.All)
        // Each preload builds a new loader with the MEDIUM template, matching the medium template
        // view that createTemplateView returns.
        adLoader =  POBNativeAdLoader(getActivity(), publisherId, profileId, adUnitId, POBNativeTemplateType.MEDIUM)

        val applicationInfo = POBApplicationInfo()
        try {
            // If the URL is malformed, the application info is still set, just without a store
            // URL.
            applicationInfo.storeURL = URL("https://play.google.com/store/apps/details?id=" + getActivity().packageName)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        // Application info is set on the SDK as a whole, so the most recent preload's values apply
        // to every loader.
        OpenWrapSDK.setApplicationInfo(applicationInfo)
        adLoader?.setAdLoaderListener(NativeAdLoaderListenerImpl(adModel))
        // The failure callback here runs only when the safe call yields null.
        adLoader?.loadAd() ?: getDialog().onLoadFail(adModel)
    }

    override fun isLoaded(): Boolean {
        // This is true only after rendering succeeded in onNativeAdRendered, not when the ad is
        // merely received.
        return adView != null
    }

    override fun show(container: ViewGroup) {
        CLog.e("showNative Admob : $adView")
        adView?.let {
            // This does nothing until rendering has succeeded. A view can have only one parent, so
            // adding it again while attached throws.
            container.addView(it)
        }
    }

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {

    }

    /**
     * Inner Class implements POBNativeAdLoaderListener for callback over AdLoader Ad lifecycles.
     */
    private inner class NativeAdLoaderListenerImpl(val adModel: FirebaseOpenAdConfig.KeysetModel) : POBNativeAdLoaderListener {
        override fun onAdReceived(nativeAdLoader: POBNativeAdLoader, nativeAd: POBNativeAd) {
            // This method will be called when AdLoader receive Ad from OpenWrap.
            // Platform have to render Ad using POBNativeAd instance received in this callback.
            CLog.d(activityName, "Ad Received")

            // The ad is kept before rendering so destroy() can release it even if rendering fails.
            this@NativePubmaticFull.nativeAd = nativeAd

            // rendering NativeAd.
            nativeAd.renderAd(createTemplateView(), NativeAdListenerImpl())
        }

        override fun onFailedToLoad(nativeAdLoader: POBNativeAdLoader, error: POBError) {
            // This method will be called whenever AdLoader failed to receive Ad from OpenWrap.
            // Application has to handle error scenario as per requirement.
            CLog.e(activityName, error.toString())
            getDialog().onLoadFail(adModel)
        }
    }

    /**
     * Create POBNativeTemplateView and return same. This method will be called in onAdReceived() where POBNativeTemplateView is needed.
     * @return the medium template view.
     */
    private fun createTemplateView(): POBNativeTemplateView {
        val binding = LayoutPubmaticNativeFullBinding.inflate(
            getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        val mediumLayout = binding.root
        (mediumLayout as POBNativeAdMediumTemplateView).apply {
            setAdIcon(binding.adIcon)
            setMainImage(binding.mainImage)
            setTitle(binding.title)
            setDescription(binding.description)
            setIconImage(binding.iconImage)
            this.setCta(binding.ctaText)
        }
        with(ViewExtensions) {
            // The close control dismisses the dialog, throttled so that rapid repeated taps are
            // suppressed.
            binding.adClose.onThrottleClick {
                getDialog().dismissAllowingStateLoss()
            }
        }
        return mediumLayout
    }

    /**
     * Inner Class implements POBNativeAdListener interface for getting callback over ad lifecycles.
     */
    private inner class NativeAdListenerImpl : POBNativeAdListener {
        override fun onNativeAdClicked(nativeAd: POBNativeAd) {
            // This method will be called when the Ad view is clicked.
            // It can be used as standard-callback method for click event.
            CLog.d(activityName, "Ad Clicked")
        }

        override fun onNativeAdClosed(nativeAd: POBNativeAd) {
            // This method will be called when the interstitial view has closed.
            // It can be used as standard-callback method for close event.
            CLog.d(activityName, "Ad Closed")
        }

        override fun onNativeAdImpression(nativeAd: POBNativeAd) {
            // This method will be called when the Ad view recorded impression.
            // It can be used for measuring the effectiveness of ad content.
            CLog.d(activityName, "Ad recorded Impression")
        }

        override fun onNativeAdLeavingApplication(nativeAd: POBNativeAd) {
            // This method will be called when the Ad Click is leading user to other application like Google Chrome or Google Play.
            // It indicates that your application will be send to background after this method.
            CLog.d(activityName, "App Leaving")
        }

        override fun onNativeAdOpened(nativeAd: POBNativeAd) {
            // This method will be called when the Ad Click is opening a full screen experience on top of the application.
            CLog.d(activityName, "Ad Opened")
        }

        override fun onNativeAdRendered(nativeAd: POBNativeAd) {
            // This method will be called after the Ad view rendering is complete.
            // It indicates that rendering has got succeeded and will start getting callback of other methods.
            CLog.d(activityName, "Ad Rendered")
            this@NativePubmaticFull.nativeAd = nativeAd
            adView = nativeAd.adView
            getDialog().onLoaded()
        }

        /**
         * A render failure is logged and reported to the dialog as a load failure; isLoaded stays
         * false and show adds nothing.
         */
        override fun onNativeAdRenderingFailed(nativeAd: POBNativeAd, error: POBError) {
            // This method will be called when the Ad view failed to render.
            // It indicates that rendering has got failed and will start getting callback of other methods.
            CLog.e(activityName, error.toString())
            loadingModel?.let { getDialog().onLoadFail(it) }
        }

        override fun onNativeAdClicked(nativeAd: POBNativeAd, assetId: String) {
            // This method gets called if the click occurred on any of the registered assets.
            // It can be used as an indicator of the success rate for each asset.
            CLog.d(activityName, "Ad clicked for asset id - $assetId")
        }
    }
}
