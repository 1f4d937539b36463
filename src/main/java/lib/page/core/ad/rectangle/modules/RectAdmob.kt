/*
 * Shows a medium-rectangle AdMob banner inside a layout supplied by the caller. withActivity must
 * be called first: it starts the Mobile Ads SDK when the key set allows this unit and marks the
 * instance initialized, and attachView reports failure without that flag. The first attachView
 * builds one AdView, connects its listener to the notify callbacks, adds it to the layout and
 * starts a load; later calls return the same view without loading again. release and destroyView
 * tear down the stored AdView.
 */
package lib.page.core.ad.rectangle.modules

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
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

class RectAdmob(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {

    /**
     * Becomes true once AdMob reports a loaded ad, and goes back to false in release.
     */
    private var loaded: Boolean = false

    var adKey: String? = null
    var parentLayout: ViewGroup? = null

    override fun withActivity(activity: BaseActivity2): RectAdmob {
        super.withActivity(activity)
        initAds()
        return this
    }

    private fun initAds() {
        if (adKeySet().canInit(adUnit())) {
            MobileAds.initialize(getActivity()) { initializationStatus ->
                logInitStatus(initializationStatus)
            }
            // The flag is set as soon as initialize has been started, not in its completion
            // callback; attachView checks only this flag.
            setInitialized(true)
        }
    }

    fun createAdView(): AdView {
        // adKey decides whether attachView goes on: when getKeyValue returns null, the ad unit and
        // tag are skipped, and attachView drops the view and reports failure.
        adKey = getKeyValue("admob_banner_key")
        val adView = AdView(getActivity())
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        if (adKey != null) {
            adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            adView.setTag(R.id.adview_type_tag, adType())
        }
        return adView
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun attachView(adsLayout: ViewGroup): View? {
        super.attachView(adsLayout)

        if (!isInitialized()) {
            notifyFailed("NOT init SDK")
            return null
        }

        CLog.i("BannerAdMob try to attach()!!")
        // Only the first attach creates and loads a view; once getAdView is non-null, later calls
        // go straight to returning it.
        if (getAdView() == null) {
            val adView = createAdView()
            if (adKey == null) {
                notifyFailed("NO admob_banner_key")
                return null
            }
            adView.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    notifyClicked()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    notifyFailed(loadAdError.toString())
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    setLoaded(true)
                    notifyLoaded()
                }
            }
            // The view is added to the layout and stored before loadAd, so any listener callback
            // fired by the load finds it already in place.
            addAdView(adsLayout, adView)
            setAdView(adView)
            val adRequest: AdRequest = AdRequest.Builder().build()
            (getAdView() as AdView).loadAd(adRequest)
            parentLayout = adsLayout
        }
        return getAdView()
    }

    override fun release() {
        loaded = false
        val view = getAdView()
        // The view is paused before it is destroyed; the type check skips any stored view that is
        // not an AdView.
        if (view != null && view is AdView) {
            view.pause()
            view.destroy()
        }

        super.release()
    }

    /**
     * Destroys the AdView but, unlike release, leaves loaded and the base-class state untouched.
     */
    override fun destroyView() {
        val view = getAdView()
        if (view != null && view is AdView) {
            view.destroy()
        }
    }

    companion object {
        fun logInitStatus(initializationStatus: InitializationStatus) {
            CLog.d("admob onInitializationComplete(): ${initializationStatus}")
        }
    }
}
