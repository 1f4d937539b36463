/*
 * Loads one AdMob native ad and renders it into an inflated LayoutRectAdmobBinding layout.
 * withActivity starts the Mobile Ads SDK and, when the key set allows this unit, reads
 * admob_native_key and marks the instance initialized; attachView reports failure without that
 * flag. On the first attach, loadNativeAd inflates the layout, adds it hidden and stores it as the
 * ad view. It then builds an AdLoader whose native-ad callback keeps the latest NativeAd in
 * nativeAd and fills the views through bindNativeAd. The listener forwards clicks, failures and
 * loads to the notify callbacks, and destroyView releases the NativeAd it holds.
 */
package lib.page.core.ad.rectangle.modules

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd

import lib.page.core.BaseActivity2
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.databinding.LayoutRectAdmobBinding

@SuppressLint
class RectAdmob_N(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {

    /**
     * lateinit: reading it, getBinding included, before loadNativeAd has inflated the layout
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutRectAdmobBinding

    var adKey: String? = null
    var nativeAd: NativeAd? = null

    override fun withActivity(activity: BaseActivity2): RectAdmob_N {
        super.withActivity(activity)
        initSdk()
        return this
    }

    fun initSdk() {
        // initialize runs on every withActivity call whatever canInit returns; only the key lookup
        // and the initialized flag depend on canInit.
        MobileAds.initialize(getActivity()) { initializationStatus -> onInitComplete(initializationStatus) }
        if (adKeySet().canInit(adUnit())) {
            adKey = getKeyValue("admob_native_key")
            setInitialized(true)
        }
    }

    /**
     * Assigned only in loadNativeAd, so getAdLoader throws if it is called before the first load.
     */
    private lateinit var adLoader: AdLoader

    fun getAdLoader() = adLoader
    fun getBinding() = binding

    fun setAdLoader(adLoader: AdLoader) {
        this.adLoader = adLoader
    }

    fun setBinding(binding: LayoutRectAdmobBinding) {
        this.binding = binding
    }

    override fun attachView(adsLayout: ViewGroup): View? {
        super.attachView(adsLayout)

        if (!isInitialized()) {
            notifyFailed("NOT init SDK")
            return null
        }

        loadNativeAd(adsLayout)

        return getAdView()
    }


    fun loadNativeAd(adsLayout: ViewGroup) {
        // With no admob_native_key the whole load is skipped, so attachView returns whatever
        // getAdView already holds, which is null on a first attach.
        adKey?.let { key ->
            val builder = AdLoader.Builder(getActivity(), key)
            // A second attach reuses the existing view and does not request another ad.
            if (getAdView() == null) {
                setBinding(
                    LayoutRectAdmobBinding.inflate(
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    )
                )
                val adView = binding.root
                // Starts invisible; no code in this class sets it back to visible.
                adView.visibility = View.INVISIBLE
                addRootView(adsLayout, adView)


                setAdView(adView)

                builder.forNativeAd { nativeAd ->
                    // Drop the ad if the screen is going away.
                    if (getActivity().isDestroyed || getActivity().isFinishing || getActivity().isChangingConfigurations) {
                        nativeAd.destroy()
                        return@forNativeAd
                    }
                    // Any earlier ad is destroyed before it is replaced, so at most one NativeAd
                    // is held, and destroyView releases that one.
                    if (this@RectAdmob_N.nativeAd != null) {
                        this@RectAdmob_N.nativeAd!!.destroy()
                    }
                    this.nativeAd = nativeAd
                    bindNativeAd(nativeAd)
                }


                val adListener: AdListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        notifyClicked()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        notifyFailed(
                            "\n           domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}\n          \""
                        )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Loaded is reported here, in the listener, while binding happens in the
                        // forNativeAd callback above.
                        notifyLoaded()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }
                }
                setAdLoader(builder.withAdListener(adListener).build())
                // The request goes out only after the layout has been added and stored, so
                // attachView returns the hidden layout before any ad arrives.
                getAdLoader().loadAd(AdRequest.Builder().build())
            }
        }

    }

    fun bindNativeAd(nativeAd: NativeAd) {
        try {
            val store = nativeAd.store
            val advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val cta = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon

            // Register the asset views.
            binding.nativeAdView.callToActionView = binding.cta
            // Each asset view is registered with the NativeAdView as well as filled, so that the
            // SDK links that view to the ad.
            binding.nativeAdView.headlineView = binding.primary
            binding.nativeAdView.mediaView = binding.mediaView
            binding.primary.text = headline
            binding.cta.text = cta

            // A missing icon is set to GONE so that it takes no space in the layout.
            if (icon != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(icon.drawable)
            } else {
                binding.icon.visibility = View.GONE
            }

            // The binding types body as nullable, which view binding does when the view is absent
            // from some configurations of the layout; it is filled and registered only when
            // present.
            if (binding.body != null) {
                val bodyView = binding.body
                bodyView?.text = body
                binding.nativeAdView.bodyView = bodyView
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating
            // your native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the main image.
            binding.nativeAdView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the ad is destroyed, and setNativeAd is never reached for it.
            nativeAd.destroy()
        }

    }

    override fun destroyView() {
        // Only the NativeAd is destroyed; the inflated layout stays in its parent.
        nativeAd?.destroy()
    }


    private fun onInitComplete(initializationStatus: InitializationStatus) {
    }


    init {
        // Runs at construction, before withActivity, so every instance is given the same tag.
        setAdTag("aps_mid")
    }
}
