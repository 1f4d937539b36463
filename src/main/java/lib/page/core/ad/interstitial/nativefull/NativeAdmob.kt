/*
 * Fetches a Google Mobile Ads native ad and shows it full screen inside an AdDialog, by one of two
 * paths. preload only stores the fetched ad in nativeAd, after which isLoaded reports true and
 * show draws it into a container. load fetches and draws it in the same step. Both paths read the
 * ad unit from the "ad_unit_id" key of the config keyset, skip the request while the loading flag
 * is set, and report load, failure and click events to the dialog. renderAd inflates the layout,
 * binds the ad's text, media and icon to the NativeAdView, and wires the close button to dismiss
 * the dialog.
 */
package lib.page.core.ad.interstitial.nativefull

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
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.databinding.ViewFullAdmobTypeCBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions

class NativeAdmob(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String) :
    BaseNativeAd(activity, dialog, duration, action) {
    /**
     * Set to true from the callback that MobileAds.initialize runs when it finishes.
     */
    private var adLoaded = false
    private var nativeAd: NativeAd? = null
    /**
     * True while a request from preload or load is in flight. Both methods return early while it
     * is set, so a call made during a request is dropped, not queued.
     */
    private var loading = false

    private val testNativeAdUnitId = "ca-app-pub-3940256099942544/1044960115"
    private val testVideoAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    private val testFallbackAdUnitId = "ca-app-pub-3940256099942544/1044960115"

    init {
        MobileAds.initialize(activity) {
            this.adLoaded = true
        }
    }

    override fun destroy() {
        nativeAd?.destroy()
    }

    override fun preload(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("ADDEBUG_NT_AD", "PRELOAD!! :: " + getAction())
        // If the keyset or its ad_unit_id is missing, the method returns without telling the
        // dialog of any failure.
        val keyset = adModel.keySet ?: return
        val adUnitId = keyset["ad_unit_id"] ?: return
        if(loading) return
        // preload never replaces an ad it already holds. A new fetch happens only while nativeAd
        // is null.
        if (nativeAd != null) return

        CLog.d("ADDEBUG_NT_AD", "LOADING!! :: " + getAction())
        loading = true
        val nativeAdOptions =
            NativeAdOptions.Builder().setMediaAspectRatio(3)
                .build()
        val builder = AdLoader.Builder(getActivity(), adUnitId).withNativeAdOptions(nativeAdOptions)
            .forNativeAd { nativeAd ->
                this.nativeAd = nativeAd
                CLog.d("ADDEBUG", "HAS VIDEO CONTENT :: ${nativeAd.mediaContent?.hasVideoContent()}, hasController : ${nativeAd.mediaContent?.videoController}")
                // On success, loading is cleared here in the native-ad callback. The ad is only
                // stored, not drawn.
                loading = false
            }.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    getDialog()?.onClick()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    CLog.d("ADDEBUG_NT_AD", adError.message)
                    // The dialog hears of the failure at once, before the loading flag is handled
                    // below.
                    getDialog()?.onLoadFail(adModel)
                    // For invalid-request and no-fill errors, loading stays true for two more
                    // seconds, so preload calls in that window are ignored. Any other error clears
                    // it at once.
                    when (adError.code) {
                        AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NO_FILL-> {
                            GlobalScope.launch {
                                delay(2000)// error 3, 1인 case 2초 대기
                                loading = false
                            }
                        }
                        else -> {
                            loading = false
                        }
                    }
                }

                override fun onAdLoaded() {
                    getDialog()?.onLoaded()
                    CLog.d("ADDEBUG_NT_AD", "AD LOADED!! : " + getAction())
                }

            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

        // When mediation is 1 the request goes through loadAd. Any other value uses loadAds with a
        // count of 1.
        if (adModel.mediation == 1) {
            CLog.d("ADDEBUG_NT_AD", "MEDIATION :: USE")
            builder.loadAd(AdRequest.Builder().build())
        } else {
            CLog.d("ADDEBUG_NT_AD", "MEDIATION :: UNUSE")
            builder.loadAds(AdRequest.Builder().build(), 1)
        }
    }

    /**
     * Becomes true once either preload or load has stored an ad.
     */
    override fun isLoaded(): Boolean {
        return nativeAd != null
    }

    /**
     * Draws the ad stored by preload. If none is held, it adds nothing to the container.
     */
    override fun show(container: ViewGroup) {
        CLog.e("DEV_LOG","showNative Admob")
        nativeAd?.let {adContainer ->
            renderAd(container, adContainer)
        }
    }

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) {
        val keyset = adModel.keySet ?: return
        val adUnitId = keyset["ad_unit_id"] ?: return
        // Unlike preload, this does not check for an ad already held, so a successful load
        // overwrites the nativeAd field.
        if(loading) return
        loading = true

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(SharedPreferenceManager.getBoolean("native_admob_video_mute",true)).setCustomControlsRequested(false).build()
        val nativeAdOptions =
            NativeAdOptions.Builder().setMediaAspectRatio(3)
                .setVideoOptions(videoOptions).build()

        val builder = AdLoader.Builder(getActivity(), adUnitId).withNativeAdOptions(nativeAdOptions).forNativeAd {nativeAd->
                this.nativeAd = nativeAd
                CLog.d("ADDEBUG", "HAS VIDEO CONTENT :: ${nativeAd.mediaContent?.hasVideoContent()}, hasController : ${nativeAd.mediaContent?.videoController}")
                // The ad is drawn into the container given to load as soon as it arrives, so no
                // show call is needed on this path.
                renderAd(container, nativeAd)
                loading = false
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    CLog.d("ADDEBUG_NT_AD", "ERROR :: " + adError.message)
                    getDialog().onLoadFail(adModel)
                    loading = false
                    // A failure on this path also closes the dialog, whereas preload only reports
                    // it.
                    getDialog().dismissAllowingStateLoss()
                }

                override fun onAdClicked() {
                    CLog.d("ADDEBUG_NT_AD","AD ONCLICK!!")
                    // The call-to-action and info views are disabled after the first click, so
                    // further taps on them are not handled.
                    container.findViewById<View>(R.id.cta)?.isEnabled = false
                    container.findViewById<View>(R.id.info_field)?.isEnabled = false
                    getDialog().onClick()
                }

                override fun onAdLoaded() {
                    CLog.d("ADDEBUG_NT_AD", "AD LOADED!!")
                    getDialog().onLoaded()
                }

            }).withNativeAdOptions(nativeAdOptions).build()

        if (adModel.mediation == 1) {
            CLog.d("ADDEBUG_NT_AD", "MEDIATION :: USE")
            builder.loadAd(AdRequest.Builder().build())
        } else {
            builder.loadAds(AdRequest.Builder().build(), 1)
            CLog.d("ADDEBUG_NT_AD", "MEDIATION :: UNUSE")
        }
    }

    /**
     * True only when there is store text but no advertiser. For example, a non-empty store with a
     * null advertiser gives true, and any non-empty advertiser gives false.
     */
    private fun isStoreOnly(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    fun renderAd(container: ViewGroup, nativeAd: NativeAd) {
        try {
            // Inflated without a parent and then appended, so any views already in the container
            // stay in place beneath it.
            val binding = ViewFullAdmobTypeCBinding.inflate(
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            )
            container.addView(binding.root)

            val store = nativeAd.store
            var advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val cta = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon

            // Asset views are registered with the NativeAdView so its clicks and impressions are
            // tracked against this ad.
            binding.nativeAdView.setCallToActionView(binding.cta)
            binding.nativeAdView.setHeadlineView(binding.primary)
            binding.nativeAdView.setMediaView(binding.mediaView)
            binding.secondary.visibility = View.VISIBLE
            val secondaryText: String
            // The secondary line is chosen in this order. A store-only ad shows the store name and
            // registers it as the store view. Otherwise a non-empty advertiser is shown and
            // registered. Otherwise it shows an empty string. store is non-empty here, so its
            // toString never yields "null".
            if (isStoreOnly(nativeAd)) {
                secondaryText = bindStoreView(binding, store).toString()
            } else if (!TextUtils.isEmpty(advertiser)) {
                binding.nativeAdView.setAdvertiserView(binding.secondary)
                secondaryText = advertiser.toString()
            } else {
                advertiser = ""
                secondaryText = advertiser
            }
            binding.primary.text = headline
            binding.cta.text = cta

            // A star rating above zero hides the secondary line. For example, 4.5 hides it, while
            // null or 0.0 shows secondaryText.
            if (starRating != null && starRating > 0) {
                binding.secondary.visibility = View.GONE
            } else {
                binding.secondary.text = secondaryText
                binding.secondary.visibility = View.VISIBLE
            }
            if (icon != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(icon.drawable)
            } else {
                binding.icon.visibility = View.GONE
            }
            binding.body?.let { tv ->
                tv.text = body
                binding.nativeAdView.setBodyView(binding.infoField)
            }
            // This is called after all asset views are registered, so the NativeAdView binds the
            // ad to the views set above.
            binding.nativeAdView.setNativeAd(nativeAd)
            // Only when the ad has media content does the close control become active. It is then
            // relabelled, recoloured with the enabled close color and enabled.
            if (nativeAd.mediaContent != null) {
                getDialog().activeClose()
                val activity = getActivity()
                if (activity != null) {
                    binding.adClose.setText(R.string.close)
                    binding.adClose.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.nt_ad_enable_close
                        )
                    )
                    binding.adClose.isEnabled = true
                }
            }
            with(ViewExtensions) {
                // Any tap on the close control dismisses the dialog, through the ViewExtensions
                // click helper.
                binding.adClose.onThrottleClick {
                    getDialog().dismissAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            // Any exception while inflating or binding destroys the held ad and closes the dialog,
            // so a half-built ad is not left on screen.
            e.printStackTrace()
            this.nativeAd?.destroy()
            getDialog().dismissAllowingStateLoss()
        }
    }

    private fun bindStoreView(binding: ViewFullAdmobTypeCBinding, s: String?): String? {
        // Registers the secondary text view as the store asset and returns the given text
        // unchanged for display.
        binding.nativeAdView.setStoreView(binding.secondary)
        return s
    }
}
