/*
 * Loads and shows an AdMob native ad inside an inflated NativeAdView. initialize starts the Mobile
 * Ads SDK with a callback that logs adapter statuses. When the unit is enabled, it also reads the
 * native key and sets sdkInitialized. attach checks that flag and initializes the SDK again;
 * loadNativeAdView then adds a hidden ad view to the layout and builds an AdLoader whose native-ad
 * callback binds each loaded ad into that view. Listener events go to the base notifiers, load
 * failures also report per-adapter errors through EventLogger, and remove destroys the held ad.
 */
package lib.page.core.ad.banner

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

@SuppressLint
class  BannerAdmob_N(
    unit: String,
    model: AdData.KeysetModel
) :
    AbstractBanner(unit, model) {

    val placeholderTag: String = "gmlduserr"
    var nativeKey: String? = null
    /**
     * Latest ad delivered by the loader; a newer ad destroys the previous one before replacing it,
     * and remove destroys it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Assigned only inside loadNativeAdView when a new view is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adLoader: AdLoader



    fun initNativeAds() {
        // The SDK is initialized whether or not the unit is enabled, but the key and
        // sdkInitialized are set only for enabled units. attach therefore fails for disabled units
        // unless the flag was set elsewhere.
        MobileAds.initialize(
            mActivity,
            object : OnInitializationCompleteListener {
                override fun onInitializationComplete(it: InitializationStatus) {
                    logAdapterStatuses(it)

                }
            }
        )

        if (adManager.isEnabled(unit)) {
            nativeKey = getKey("admob_native_key")

            sdkInitialized = true
        }
    }

    override fun initialize(activity: BaseActivity2): BannerAdmob_N {
        return super.initialize(activity)
            .run {
                initNativeAds()
            }.let { this }
    }

    /**
     * Looks up each asset view by id in the native layout, registers it on adView, fills it from
     * nativeAd, and finally attaches the ad to the view.
     */
    fun bindNativeAdViews(nativeAd: NativeAd, adView: NativeAdView?) {

        adView?.headlineView = adView?.findViewById<TextView>(R.id.ad_headline)
        adView?.bodyView = adView?.findViewById<TextView>(R.id.ad_body)
        adView?.callToActionView = adView?.findViewById<Button>(R.id.ad_call_to_action)
        adView?.iconView = adView?.findViewById<ImageView>(R.id.ad_app_icon)
        adView?.priceView = adView?.findViewById<TextView>(R.id.ad_price)
        adView?.starRatingView = adView?.findViewById<RatingBar>(R.id.ad_stars)
        adView?.storeView = adView?.findViewById<TextView>(R.id.ad_store)
        adView?.advertiserView = adView?.findViewById<TextView>(R.id.ad_advertiser)

        // Populate the ad view.
        (adView?.headlineView as TextView).text = nativeAd.headline

        adView?.bodyView?.let {
            if (nativeAd.body == null) {
                // A missing body or call-to-action hides the view with INVISIBLE, which keeps its
                // space in the layout, whereas a missing icon uses GONE.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                (it as TextView).text = nativeAd.body
            }
        }

        adView?.callToActionView?.let {
            if (nativeAd.callToAction == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                (it as Button).setText(nativeAd.callToAction)
            }
        }


        adView?.iconView?.let {
            if (nativeAd.icon == null) {
                it.visibility = View.GONE
            } else {
                (it as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                it.visibility = View.VISIBLE
            }
        }



        // The price, store and advertiser views end up GONE whether or not the ad has a value; the
        // text is still written when it is present.
        adView?.priceView?.let {
            if (nativeAd.price == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.GONE
                (it as TextView).text = nativeAd.price
            }
        }


        adView?.storeView?.let {
            if (nativeAd.store == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.GONE
                (it as TextView).text = nativeAd.store
            }
        }

        adView?.starRatingView?.let {
            if (nativeAd.starRating == null) {
                it.visibility = View.INVISIBLE
            } else {
                (it as RatingBar).rating = nativeAd.starRating!!.toFloat()
                it.visibility = View.VISIBLE
            }
        }


        adView?.advertiserView?.let {
            if (nativeAd.advertiser == null) {
                it.visibility = View.GONE
            } else {
                (it as TextView).text = nativeAd.advertiser
                it.visibility = View.GONE
            }
        }

        // Called after every asset view is registered and filled.
        adView?.setNativeAd(nativeAd)
    }

    /**
     * Does nothing without a native key or when a view already exists, so at most one load is
     * started per ad view.
     */
    fun loadNativeAdView(layout: ViewGroup) {
        if (nativeKey != null) {
            val builder: AdLoader.Builder = AdLoader.Builder(mActivity, nativeKey!!)

            // Ad 객체
            if (bannerView == null) {
                // The view is inflated without a parent, added to the layout hidden, and stored as
                // bannerView before any ad arrives.
                val nativeAdView = mActivity.layoutInflater.inflate(R.layout.view_native_admob, null)
                    .let { it as NativeAdView }
                    .apply {
                        visibility = View.INVISIBLE
                    }
                    .also { addAdView(layout, it) }
                    .also { bannerView = it }

                builder.forNativeAd { ad: NativeAd ->
                    if (mActivity.isDestroyed || mActivity.isFinishing || mActivity.isChangingConfigurations) {
                        ad.destroy()
                        return@forNativeAd
                    } else {
                        nativeAd?.run {
                            destroy()
                        }
                        nativeAd = ad
                        bindNativeAdViews(ad, nativeAdView)
                    }
                }

                // adUnitId 설정 후 광고 로드
                val adLoader: AdLoader =
                    builder.withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            notifyClicked()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                            // The failure text combines the error's domain, code and message, and
                            // is passed to notifyFailed before the per-adapter logging below.
                            val msg = """
           domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}
          """"

                            notifyFailed(msg)


                            val res = loadAdError.responseInfo
                            CLog.w("DEV_ADMOB", "fail_admob_n_med_" + res?.mediationAdapterClassName)

                            CLog.e("DEV_ADMOB", "${loadAdError.message}, ${loadAdError.domain}")
                            // 어댑터의 응답 가져오기.
                            loadAdError.responseInfo?.adapterResponses?.also { adapterResponses ->
                                for (adapterResponse in adapterResponses) {
                                    // Each adapter response in the failed mediation chain is
                                    // checked; only the two adapter families matched
                                    // case-insensitively by class name are reported.
                                    val className = adapterResponse.adapterClassName
                                    // Moloco 관련 어댑터인지 확인
                                    if (className.contains("moloco", ignoreCase = true)) {
                                        val adError = adapterResponse.adError
                                        // Moloco Adapter의 오류 정보 로그 출력
                                        val data =
                                            "moloco_adapter_error:${adError?.domain},${adError?.code}"
                                        // Long event strings are shortened to a one-letter prefix.
                                        // With a null adError, the text is the 21-character prefix
                                        // plus "null,null", 30 characters, and is sent whole. A
                                        // 20-character domain with code 3 gives 43 characters, so
                                        // "M" plus domain and code is sent instead.
                                        if (data.length > 40) {
                                            EventLogger.sendEventLog(
                                                "M" + "${adError?.domain},${adError?.code}"
                                            )
                                        } else {
                                            EventLogger.sendEventLog(
                                                "moloco_adapter_error:${adError?.domain},${adError?.code}"
                                            )
                                        }
                                        CLog.e(
                                            "DEV_ADMOB",
                                            "Moloco Adapter Error - Domain: ${adError?.domain}, Code: ${adError?.code}, Message: ${adError?.message}"
                                        )
                                    }
                                    // Mintegral 관련 어댑터인지 확인
                                    else if (className.contains("mintegral", ignoreCase = true)) {
                                        val adError = adapterResponse.adError
                                        // Mintegral Adapter의 오류 정보 로그 출력
                                        val data =
                                            "mint_adapter_error:${adError?.domain},${adError?.code}"
                                        // The same shortening applies with a 19-character prefix:
                                        // more than 21 characters of domain, comma and code switch
                                        // to the "MT" form.
                                        if (data.length > 40) {
                                            EventLogger.sendEventLog(
                                                "MT" + "${adError?.domain},${adError?.code}"
                                            )
                                        } else {
                                            EventLogger.sendEventLog(
                                                "mint_adapter_error:${adError?.domain},${adError?.code}"
                                            )
                                        }
                                        CLog.e(
                                            "DEV_ADMOB",
                                            "MINTEGRAL Adapter Error - Domain: ${adError?.domain}, Code: ${adError?.code}, Message: ${adError?.message}"
                                        )
                                    }
                                }
                            }
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            notifyImpression()
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            notifyLoaded()

                            // Reads the ad through the companion accessor. If the response has no
                            // mediation adapter class name, the elvis return leaves onAdLoaded
                            // without logging.
                            getNativeAd(this@BannerAdmob_N)?.run {
                                // 광고 응답 정보가 있어야함.
                                if (responseInfo != null) {
                                    // 광고를 불러오는 데 사용된 어댑터의 이름
                                    val adapter = responseInfo?.mediationAdapterClassName ?: return
                                    // 광고를 전송한 광고 소스 이름
                                    val adSourceName =
                                        getNativeAd(this@BannerAdmob_N)?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                                    // 광고 소스 인스턴스의 이름
                                    val instanceName =
                                        getNativeAd(this@BannerAdmob_N)?.responseInfo?.loadedAdapterResponseInfo?.adSourceInstanceName

                                    CLog.d("DEV_ADMOB", "source : ${adSourceName}, ${instanceName}")
                                }
                            }
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                        }
                    })
                        .build()


                this.adLoader = adLoader
                // The loader is kept in the field and sent a request from an empty builder.
                this.adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    override fun attach(layout: ViewGroup): View? {
        super.attach(layout)
        CLog.w("Attach Admob")
        if (sdkInitialized.not()) {
            notifyFailed("NOT init SDK")
            return null
        }
        // The SDK is initialized again on every attach; this callback goes to the companion's
        // empty handler.
        MobileAds.initialize(mActivity,
            OnInitializationCompleteListener { status -> onInitializationComplete(status) })

        loadNativeAdView(layout)

        return currentView()
    }
    override fun adType(): String {
        return "admob_n"
    }

    override fun remove() {
        super.remove()
        // Destroys the held native ad after the base removal.
        nativeAd?.run { destroy() }
    }

    /**
     * Logs each adapter's description and latency; the keys are taken from the same map that is
     * then looked up.
     */
    private fun logAdapterStatuses(initializationStatus: InitializationStatus) {
        val adapterStatusMap = initializationStatus.adapterStatusMap // 어댑터 상태 맵 가져오기
        for (adapterClass in adapterStatusMap.keys) { // 모든 어댑터에 대해 반복
            val status = adapterStatusMap[adapterClass] // 어댑터 상태 가져오기
            val adapterStatus = String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass, // 어댑터 이름
                status!!.description, // 상태 설명
                status.latency // 지연 시간
            ) // 어댑터 상태를 문자열로 포맷
            CLog.d("DEV_AD", adapterStatus) // 어댑터 상태 로그 출력
        }
    }

    companion object {
        private fun onInitializationComplete(it: InitializationStatus) {
        }
        /**
         * Static accessor for an instance's current nativeAd, used by the load listener.
         */
        fun getNativeAd(n: BannerAdmob_N): NativeAd? {
            return n.nativeAd
        }
    }


}
