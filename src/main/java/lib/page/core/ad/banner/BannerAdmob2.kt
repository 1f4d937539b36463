/*
 * Displays an AdMob inline adaptive banner. initialize starts the Mobile Ads SDK when the unit is
 * enabled and sets sdkInitialized. attach then builds one AdView, adds it to the layout at once,
 * requests an ad if a banner key was found, and forwards listener events to the base notifiers.
 * Later attach calls reuse the existing view; release pauses and destroys it, and remove destroys
 * it.
 */
package lib.page.core.ad.banner

import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class BannerAdmob2(unit: String, model: AdData.KeysetModel) :
    AbstractBanner(unit, model) {
    private var adLoaded = false
    private var parentLayout: ViewGroup? = null
        private set
    private var bannerKey: String? = null

    fun initMobileAds() {
        if (adManager.isEnabled(unit)) {
            MobileAds.initialize(mActivity) { initializationStatus: InitializationStatus? ->
                CLog.d(
                    "admob onInitializationComplete(): $initializationStatus"
                )
            }
            // The flag is set as soon as initialization is requested, without waiting for the
            // completion callback, which only logs.
            sdkInitialized = true
        }
    }

    override fun initialize(activity: BaseActivity2): BannerAdmob2 {
        return super.initialize(activity)
            .run {
                initMobileAds()
            }.let { this }
    }

    fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    override fun attach(layout: ViewGroup): View? {
        super.attach(layout)
        // Fails fast when initMobileAds did not run or the unit is disabled, so no AdView is
        // created.
        if (sdkInitialized.not()) {
            notifyFailed("NOT init SDK")
            return null
        }

        CLog.i("BannerAdMob try to attach()!!")
        // Only the first attach builds a view; later calls skip straight to returning
        // currentView().
        if (bannerView == null) {
            // AdView is the widget responsible for displaying and managing the ad.
            createAdView().apply {
                adListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        notifyClicked()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        notifyFailed(loadAdError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        notifyImpression()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        setAdLoaded(true)
                        notifyLoaded()
                    }
                }
            }.also {
                attachAdView(layout, it)
                bannerView = it
            }

            // Create an ad request.
            val request = AdRequest.Builder().build()
            // createAdView, called just above, fills bannerKey, so this check depends on that call
            // coming first. With no key the view stays attached but empty.
            if (bannerKey != null) (bannerView as AdView).loadAd(request) else notifyFailed("NO banner key")
            parentLayout = layout
        }

        return currentView()
    }

    override fun adType(): String {
        return "admob"
    }

    override fun release() {
        adLoaded = false
        if (currentView() != null && currentView() is AdView) {
            (currentView() as AdView).let {
                it.pause()
                it.destroy()
            }
        }
        super.release()
    }

    override fun remove() {
        super.remove()
        if (currentView() != null && currentView() is AdView) (currentView() as AdView).destroy()
    }

    fun createAdView(): AdView {
        bannerKey = getKey("admob_banner_key")
        val v = AdView(mActivity)
        // Width in dp comes from computeAdWidth, with a maximum height of 70; a width of 0 from a
        // failed computation is passed through unchanged.
        v.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(computeAdWidth(), 70))
        if (bannerKey != null) {
            v.adUnitId = bannerKey!!
            v.setTag(R.id.adview_type_tag, adType())
        }
        return v
    }

    /**
     * Converts the window width to dp: for example, 1080 px at density 2.625 gives 411. From API
     * 30 the current window bounds are used, which follow the multi-window size; older versions
     * use display metrics. Returns 0 if anything throws.
     */
    fun computeAdWidth(): Int {
        // Determine the screen width to use for the ad width.
        try {
            val widthPixels: Int
            val density: Float
            val displayMetrics = mActivity.resources.displayMetrics
            widthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mActivity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }
            density = displayMetrics.density

            return (widthPixels / density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
