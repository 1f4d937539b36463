/*
 * Fetches one AdMob native ad for a full-screen ad dialog and draws it into a container the dialog
 * supplies. load sends a request through an AdLoader. Its callbacks store the ad in nativeAd and
 * report load, failure, click and impression back to the AdFullDialog. show then calls
 * renderNativeAd, which inflates the layout, binds the ad assets and wires the close button. The
 * nativeAd and loading fields together block repeat requests, so load must succeed before show has
 * anything to draw.
 */
package lib.page.core.ad.dialog.nativefull

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.R
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.databinding.ViewFullAdmobTypeCBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions

class NativeAdmobFull(val context: Context, private val dialog: AdFullDialog) : BaseAdFull() {
    /**
     * Set only by the forNativeAd callback. isLoaded, show, destroy and the render error path read
     * it.
     */
    var nativeAd: NativeAd? = null
    var initialized = false
    /**
     * Set to true when a request starts. It is cleared by the forNativeAd callback, by
     * onAdFailedToLoad (at once or after the delay) or by setLoading.
     */
    private var loading: Boolean = false
    val testAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    val testAdUnitIdAlt = "ca-app-pub-0000000000000000/1111111111"
    val testAdUnitIdFallback = "ca-app-pub-0000000000000000/0000000000"

    init {
        // initialized becomes true only when the SDK callback fires. load does not wait for it.
        MobileAds.initialize(context) {
            initialized = true
        }

    }

    /**
     * Turns true once the forNativeAd callback has stored an ad.
     */
    override fun isLoaded(): Boolean {
        return nativeAd != null
    }

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("Load Start : $this")
        // A null value reports failure and stops here. A non-null value that is not a String
        // throws on the cast. This check comes before the loading check, so a missing key is
        // reported even while a request is running.
        val adunitId = adModel.keySet.get("ad_unit_id") as String? ?: let {
            dialog.onLoadFail(adModel)
            return
        }
        CLog.d("Load Start AdunitId : $adunitId, isLoading : $loading")

        // A call made while a request is running, or after an ad is held, returns without any
        // dialog callback.
        if (loading) {
            return
        }

        if (nativeAd != null) {
            return
        }

        loading = true

        // Asks for portrait media for the full-screen layout.
        val builder = NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
        val options = builder.build()
        val adLoader = AdLoader.Builder(context, adunitId).withNativeAdOptions(options)
            .forNativeAd { nativeAd ->
                this.nativeAd = nativeAd
                // hasVideo and controller are only logged.
                val hasVideo = nativeAd.mediaContent?.hasVideoContent()
                val controller = nativeAd.mediaContent?.videoController
                CLog.d("HAS VIDEO CONTENT :: $hasVideo, hasController : $controller")
                // On success the gate is cleared here, not in onAdLoaded.
                loading = false
            }.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    dialog.onClick(adModel)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    CLog.e("adError : " + adError.message)
                    dialog.onLoadFail(adModel)
                    // After an invalid request or no fill, loading stays true for 2000 ms, so
                    // load calls in that window return early. Other errors allow a retry at
                    // once.
                    if (adError.code == AdRequest.ERROR_CODE_INVALID_REQUEST || adError.code == AdRequest.ERROR_CODE_NO_FILL) {
                        // Allow another load only after a short pause
                        GlobalScope.launch {
                            delay(2000)
                            loading = false
                        }
                    } else {
                        loading = false
                    }
                }


                override fun onAdImpression() {
                    super.onAdImpression()
                    // Each impression is forwarded to the dialog as the ad being shown.
                    dialog.onShowFromAdModule(adModel)
                }


                override fun onAdLoaded() {
                    CLog.d("AD LOADED!! : ${this@NativeAdmobFull}")
                    dialog.onLoaded(adModel)
                }
            }).build()

        // A mediation value of 1 uses loadAd. Any other value uses loadAds with a count of 1, so
        // both paths ask for one ad.
        if (adModel.mediation == 1) {
            CLog.d("MEDIATION :: USE")
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            CLog.d("MEDIATION :: UNUSE")
            adLoader.loadAds(AdRequest.Builder().build(), 1)
        }
    }

    override fun show(container: ViewGroup, activity: Activity?) {
        CLog.e("showNative Admob : $nativeAd")
        // With no ad stored, the dialog gets onLoadFail without a model.
        nativeAd?.let { renderNativeAd(container, it) } ?: dialog.onLoadFail()
    }

    /**
     * True only when advertiser is null or empty and store is non-empty. For example, no
     * advertiser with a store name gives true, while any advertiser text gives false whatever the
     * store.
     */
    fun isStoreOnly(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return TextUtils.isEmpty(advertiser) && !TextUtils.isEmpty(store)
    }

    fun getDialog() : AdFullDialog = dialog

    override fun destroy() {
        CLog.w("Admob Native Destory")
        nativeAd?.destroy()
    }


    /**
     * The inflated view is added to the container before binding. Any exception destroys the ad
     * held in the field, not the parameter, and dismisses the dialog.
     */
    fun renderNativeAd(container: ViewGroup, nativeAd: NativeAd) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val nbinding = ViewFullAdmobTypeCBinding.inflate(inflater)
            container.addView(nbinding.root)

            val store: String? = nativeAd.store
            var advertiser: String? = nativeAd.advertiser
            val headline: String? = nativeAd.headline
            val body: String? = nativeAd.body
            val cta: String? = nativeAd.callToAction
            val starRating: Double? = nativeAd.starRating
            val icon: NativeAd.Image? = nativeAd.icon
            var secondaryText: String

            // Registering asset views with NativeAdView lets the SDK attribute clicks on them.
            nbinding.nativeAdView.callToActionView = nbinding.cta
            nbinding.nativeAdView.headlineView = nbinding.primary
            nbinding.nativeAdView.mediaView = nbinding.mediaView
            nbinding.secondary.setVisibility(View.VISIBLE)
            if (isStoreOnly(nativeAd)) {
                // isStoreOnly has already proved store non-empty, so toString gives the store
                // text.
                store.let {
                    nbinding.nativeAdView.storeView = nbinding.secondary
                    secondaryText = it.toString()
                }
            } else {
                if (!TextUtils.isEmpty(advertiser)) {
                    nbinding.nativeAdView.advertiserView = nbinding.secondary
                } else {
                    // Without this, a null advertiser would become the text "null" through
                    // toString below.
                    advertiser = ""
                }
                secondaryText = advertiser.toString()
            }

            nbinding.primary.setText(headline)
            nbinding.cta.setText(cta)

            // Hide the secondary text when a star rating is available.
            if (starRating != null && starRating > 0) {
                nbinding.secondary.setVisibility(View.GONE)
            } else {
                nbinding.secondary.setText(secondaryText)
                nbinding.secondary.setVisibility(View.VISIBLE)
            }

            if (icon != null) {
                nbinding.icon.setVisibility(View.VISIBLE)
                nbinding.icon.setImageDrawable(icon.drawable)
            } else {
                nbinding.icon.setVisibility(View.GONE)
            }
            nbinding.body.setText(body)
            // The body text goes into body, but the view registered as bodyView is infoField.
            nbinding.nativeAdView.bodyView = nbinding.infoField.let {
                it
            }
            // The SDK binds the ad to the asset views registered above at this call, so they are
            // set first.
            nbinding.nativeAdView.setNativeAd(nativeAd)

            // The close button is enabled, and the dialog told through activeClose, only when the
            // ad has media content.
            nativeAd.mediaContent?.let {
                dialog.activeClose()
                nbinding.adClose.setText(R.string.close)
                nbinding.adClose.setTextColor(ContextCompat.getColor(this.context,R.color.nt_ad_enable_close))
                nbinding.adClose.setEnabled(true)
            }
            with(ViewExtensions) {
                // The click is throttled so repeated taps do not dismiss more than once.
                nbinding.adClose.onThrottleClick {
                    dialog.dismissAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this.nativeAd?.destroy()
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Lets a caller reset the load gate, for example to end the 2000 ms wait after a no-fill
     * early.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
