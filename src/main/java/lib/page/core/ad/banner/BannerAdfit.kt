/*
 * Shows a Kakao AdFit banner. initialize reads the ad unit id from the keyset through getKey, and
 * attach builds a BannerAdView with that id and starts loading. The view joins the layout only
 * once the load succeeds, and listener events go to the base class notifiers. remove destroys and
 * detaches the view.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup

import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView

import lib.page.core.BaseActivity2
import lib.page.core.util.CLog

class BannerAdfit protected constructor() : AbstractBanner(null, null) {
    var adUnitId: String? = null


    private fun loadAdUnitId() {
        adUnitId = getKey("ad_unit_id")
    }

    override fun attach(layout: ViewGroup): View? {
        super.attach(layout)

        // A new view is created on every attach call and replaces any earlier bannerView
        // reference.
        val view = BannerAdView(mActivity)
        this.bannerView = view
        view.setClientId(adUnitId)
        view.setAdListener(object : AdListener {
            override fun onAdClicked() {
                notifyClicked()
            }

            override fun onAdFailed(errorCode: Int) {
                notifyFailed(errorCode.toString())
            }

            override fun onAdLoaded() {
                attachAdView(layout, bannerView)
                notifyLoaded()
            }
        })
        view.loadAd()
        return this.bannerView
    }

    override fun adType(): String {
        return "adfit"
    }

    override fun remove() {
        CLog.e("TRACE_0709", "remove")
        super.remove()

        (bannerView as? BannerAdView)?.let { v ->
            v.destroy()
            (v.parent as? ViewGroup)?.removeView(v)
            bannerView = null
        }

    }

    /**
     * The unit id is read after base initialization; run yields Unit, so let hands back this
     * object typed as BannerAdfit.
     */
    override fun initialize(activity: BaseActivity2): BannerAdfit {
        return super.initialize(activity)
            .run { loadAdUnitId() }
            .let { this }
    }
}
