/*
 * A LinearLayout that loads a Google Mobile Ads native ad and renders it into an inflated rect
 * layout. The init block starts SDK initialization and inflates the binding to fill this view.
 * loadAd destroys any held ad, reads the ad unit id, builds video and media options, and sends the
 * request. Its forNativeAd callback stores the ad and hands it to bindNativeAd, which puts the
 * headline, call-to-action, icon, body and media onto the NativeAdView. A loading flag blocks
 * overlapping requests. The held ad is destroyed on reload, on destroyAd, on a binding error and
 * on detach from the window.
 */
package lib.page.core.ad.nativead.rect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import lib.page.core.databinding.LayoutAdmobNativeRectBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig

class NativeAdmobView constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var ad: NativeAd? = null
    lateinit var admobBinding: LayoutAdmobNativeRectBinding
    /**
     * True from the start of a request until forNativeAd or onAdFailedToLoad clears it; while it
     * is true, loadAd returns without requesting.
     */
    var loading = false
    /**
     * This is set to true only from the MobileAds initialization callback.
     */
    var isInit = false
    val SAMPLE_AD_VIDEO_KEY = "ca-app-pub-3940256099942544/1044960115"
    val SAMPLE_AD_IMAGE_KEY = "ca-app-pub-3940256099942544/2247696110"
    val SAMPLE_AD_KEY = "ca-app-pub-3940256099942544/2247696110"

    /**
     * onLoaded is forwarded from AdListener.onAdLoaded, and onFail is forwarded from
     * onAdFailedToLoad.
     */
    interface AdListenr {
        fun onLoaded()
        fun onFail()
    }

    init {
        MobileAds.initialize(getContext()) {
            isInit = true
        }

        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        admobBinding = LayoutAdmobNativeRectBinding.inflate(inflater)
        // A width and height of -1 equal MATCH_PARENT, so the inflated layout fills this view.
        this.addView(admobBinding.getRoot(), -1, -1)

    }

    fun destroyAd() {
        ad?.destroy()
    }

    /**
     * INVISIBLE keeps the view's layout space while loading. bindNativeAd makes it VISIBLE when an
     * ad arrives, and a missing ad unit id turns it GONE.
     */
    fun showInstant(action:String, adModel: FirebaseOpenAdConfig.KeysetModel, listener : AdListenr) {
        setVisibility(View.INVISIBLE)
        loadAd(action, adModel, listener)
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        try {
            setVisibility(VISIBLE)

            val store = nativeAd.getStore()
            val advertiser = nativeAd.getAdvertiser()
            val headline = nativeAd.getHeadline()
            val body = nativeAd.getBody()
            val cta = nativeAd.getCallToAction()
            val starRating = nativeAd.getStarRating()
            val icon = nativeAd.getIcon()

            admobBinding.mediaView.setEnabled(false)

            // Registering the asset views with NativeAdView links them to the ad. setNativeAd runs
            // last, after every view has been registered and filled.
            admobBinding.nativeAdView.setCallToActionView(admobBinding.cta)
            admobBinding.nativeAdView.setHeadlineView(admobBinding.primary)
            admobBinding.nativeAdView.setMediaView(admobBinding.mediaView)

            admobBinding.primary.setText(headline)
            admobBinding.cta.setText(cta)

            if (icon != null) {
                admobBinding.icon.setVisibility(VISIBLE)
                admobBinding.icon.setImageDrawable(icon.getDrawable())
            } else {
                // With no icon, GONE removes the icon's space from the layout.
                admobBinding.icon.setVisibility(GONE)
            }

            if (admobBinding.body != null) {
                admobBinding.body.setText(body)
                admobBinding.nativeAdView.setBodyView(admobBinding.body)
            }

            admobBinding.nativeAdView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()

            ad?.destroy()
            visibility = View.GONE
        }
    }

    fun loadAd(action:String, adModel: FirebaseOpenAdConfig.KeysetModel, listenr : AdListenr?) {
        // The held ad is destroyed at the start of every call, before the key and loading checks.
        destroyAd()

        // A null keySet or a missing ad unit id hides the view and resets loading without calling
        // the listener.
        val adKey = adModel.keySet?.get("ad_unit_id") ?: return run {
            CLog.d("DEV_NT_AD", "ERROR :: NO ADKEY")
            loading = false
            visibility = View.GONE
        }

        if (loading)
            return
        loading = true

        // Video starts muted, with the SDK's default controls, and media is requested in landscape
        // aspect ratio.
        val vo = VideoOptions.Builder()
            .setStartMuted(true)
            .setCustomControlsRequested(false)
            .build()
        val options = NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .setVideoOptions(vo)
            .build()

        val builder = AdLoader.Builder(getContext(), adKey)
            .withNativeAdOptions(options)
            .forNativeAd { ad ->
                this.ad = ad
                val mediaContent = ad.getMediaContent()
                CLog.d("DEV_NT_AD", "HAS VIDEO CONTENT :: ${mediaContent?.hasVideoContent()}")
                bindNativeAd(ad)
                loading = false
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    CLog.d("DEV_NT_AD", "AD ONCLICK!!")
                    EventLogger.sendEventLog("click_native_rect_${action}")
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listenr?.onFail()
                    CLog.d("DEV_NT_AD", "ERROR :: ${adError.message}")
                    EventLogger.sendEventLog("error_native_rect_${action}")
                    loading = false
                }
                // The listener hears of the load here, while loading is cleared in the forNativeAd
                // callback.
                override fun onAdLoaded() {
                    CLog.d("DEV_NT_AD", "AD LOADED!!")
                    EventLogger.sendEventLog("load_native_rect_${action}")
                    listenr?.onLoaded()
                }
            })
            .build()

        // Both branches request one ad: a mediation value of 1 uses loadAd, and any other value
        // uses loadAds with a count of 1.
        if (adModel.mediation == 1){
            CLog.d("DEV_NT_AD", "MEDIATION :: USE")
            builder.loadAd(AdRequest.Builder().build())
        } else {
            builder.loadAds(AdRequest.Builder().build(), 1)
            CLog.d("DEV_NT_AD", "MEDIATION :: UNUSE")
        }
    }

    /**
     * Detaching from the window destroys the held ad, but the ad field still references it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ad?.destroy()
    }

}
