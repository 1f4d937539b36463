/*
 * Fills a rectangle slot by mediating among three networks: ExelBid, AdFit and Digital Turbine's
 * Inneractive SDK. withActivity reads the unit ids and app id from the key set, marks the instance
 * initialized when canInit allows, and initializes Inneractive when an app id is present. Each
 * attachView creates all three views hidden in the supplied layout, then asks ExelBid for a
 * mediation order. loadNextMediation polls that order one network at a time, and each network's
 * failure callback calls it again until a network loads or the order runs out. The network that
 * loads stores its view through setAdView, makes it visible and calls notifyLoaded, while clicks
 * go to notifyClicked.
 */
package lib.page.core.ad.rectangle.modules

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import com.onnuridmc.exelbid.ExelBid
import com.onnuridmc.exelbid.ExelBidAdView
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnBannerAdListener
import com.onnuridmc.exelbid.common.OnMediationOrderResultListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import com.onnuridmc.exelbid.lib.ads.mediation.MediationType

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.connection.AdData
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

@SuppressLint
class RectExelBid_MED(unit: String, model: AdData.KeysetModel) : AbstractRectAd(unit, model) {

    /**
     * Set back to true at the start of every attachView.
     */
    var isFirstLoad = true
    var adRequest: InneractiveAdRequest? = null
    /**
     * Order of networks from the mediation callback; loadNextMediation takes one entry per attempt
     * through poll. attachView clears it before asking for a new order.
     */
    var orderResult: MediationOrderResult? = null
    /**
     * The network being tried now: the first member of the pair that poll returned.
     */
    var mediationType: MediationType? = null

    // exelbid
    lateinit var exelbidView: ExelBidAdView
    /**
     * The default is non-null, so a null here can only come from getKeyValue.
     */
    var exelbidUnitId: String? = ""

    // adfit
    var adfitView: BannerAdView? = null
    var adfitUnitId: String? = ""

    // digialTurbine
    var digitalTurbineContainer: RelativeLayout? = null
        /**
         * The setters are private, so these Inneractive objects are assigned only inside
         * createDigitalTurbineAd.
         */
        private set
    var adSpot: InneractiveAdSpot? = null
        private set
    var viewController: InneractiveAdViewUnitController? = null
        private set
    var dtUnitId: String? = ""
    var dtAppId: String? = ""

    override fun withActivity(activity: BaseActivity2): RectExelBid_MED {
        super.withActivity(activity)
        initSdks()
        return this
    }
    private fun initSdks() {
        if (adKeySet().canInit(adUnit())) {
            exelbidUnitId = getKeyValue("exelbid_banner_adunit_id")
            adfitUnitId = getKeyValue("adfit_banner_adunit_id")
            dtUnitId = getKeyValue("digitalturbine_banner_adunit_id")
            dtAppId = getKeyValue("digitalturbine_app_id")
            setInitialized(true)
        }
        CLog.d("DEVLOG_AD","dtAppId " + dtAppId + " ")
        // This runs outside the canInit branch, but when that branch is skipped dtAppId keeps its
        // empty default and the check skips initialization.
        if (!dtAppId.isNullOrEmpty()) {
            InneractiveAdManager.initialize(getActivity(), dtAppId)
        }
    }

    /**
     * Adfit
     */
    fun createAdfitBanner() {
        // A new AdFit view is created on every attach and added hidden; it becomes visible only in
        // onAdLoaded.
        adfitView = BannerAdView(getActivity())
        adfitView?.setClientId(adfitUnitId)
        adfitView?.setAdListener(object : AdListener {
            // A failure logs the error code and hands off to the next network in the order.
            override fun onAdFailed(p0: Int) {
                EventLogger.sendEventLog("exelbid_b_med_error_adf", "$p0")
                CLog.d("DEVLOG_RECT_AD", "BannerExelBid   ERROR : $p0")
                retryNextMediation(this@RectExelBid_MED)
            }

            override fun onAdLoaded() {
                // adfitViewOf returns the current adfitView, which becomes the slot's ad view.
                setAdView(adfitViewOf(this@RectExelBid_MED))
                adfitView?.visibility = View.VISIBLE
                notifyLoaded()
            }

            override fun onAdClicked() { notifyClicked() }
        })
        // The !! depends on attachView having called setAdLayout before the views are created.
        addAdView(getAdLayout()!!, adfitView)
        adfitView?.visibility = View.GONE
    }

    /**
     * Digital Turbine
     */
    fun createDigitalTurbineAd() {
        CLog.d("DEVLOG_RECT_AD","createDigitalTurbine " + dtAppId + " ")
        // Initialization is repeated here on each attach with the same app id, and the user id is
        // then set to the package name.
        InneractiveAdManager.initialize(getActivity(), dtAppId)
        InneractiveAdManager.setUserId(BaseApplication2.getContext().getPackageName())
        digitalTurbineContainer = RelativeLayout(getActivity())
        digitalTurbineContainer?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        adRequest = InneractiveAdRequest(dtUnitId)
        adSpot = InneractiveAdSpotManager.get().createSpot()
        viewController = InneractiveAdViewUnitController()
        // The view controller is added to the spot before any request, because the success
        // callback binds the container through it.
        adSpot?.addUnitController(viewController!!)
        adSpot?.setRequestListener(object : InneractiveAdSpot.RequestListener {
            override fun onInneractiveSuccessfulAdRequest(inneractiveAdSpot: InneractiveAdSpot) {
                CLog.d("DigiralTurbine   onLoaded")
                // A request that succeeds still moves on to the next network when the spot reports
                // that it is not ready.
                if (adSpot!!.isReady) {
                    setAdView(digitalTurbineContainer)
                    viewController!!.bindView(digitalTurbineContainer)
                    digitalTurbineContainer!!.visibility = View.VISIBLE
                    notifyLoaded()
                } else {
                    retryNextMediation(this@RectExelBid_MED)
                }
            }

            override fun onInneractiveFailedAdRequest(
                inneractiveAdSpot: InneractiveAdSpot,
                inneractiveErrorCode: InneractiveErrorCode
            ) {
                CLog.d("DEVLOG_RECT_AD", "DigiralTurbine   onFail")
                EventLogger.sendEventLog("exelbid_b_med_error_dt", "$inneractiveErrorCode")
                retryNextMediation(this@RectExelBid_MED)
            }
        })

        viewController!!.setEventsListener(object : InneractiveAdViewEventsListener {
            override fun onAdImpression(inneractiveAdSpot: InneractiveAdSpot) {}
            override fun onAdEnteredErrorState(
                inneractiveAdSpot: InneractiveAdSpot,
                adDisplayError: InneractiveUnitController.AdDisplayError
            ) {
            }

            override fun onAdClicked(inneractiveAdSpot: InneractiveAdSpot) {
                CLog.d("DEVLOG_RECT_AD", "BannerExelBid   onClick")
                notifyClicked()
            }

            override fun onAdWillOpenExternalApp(inneractiveAdSpot: InneractiveAdSpot) {}
            override fun onAdWillCloseInternalBrowser(inneractiveAdSpot: InneractiveAdSpot) {}
            override fun onAdExpanded(inneractiveAdSpot: InneractiveAdSpot) {}
            override fun onAdResized(inneractiveAdSpot: InneractiveAdSpot) {}
            override fun onAdCollapsed(inneractiveAdSpot: InneractiveAdSpot) {}
        })
        addAdView(getAdLayout()!!, digitalTurbineContainer)
        digitalTurbineContainer?.visibility = View.GONE
    }

    /**
     * ExelBid
     */
    fun createExelbidBanner() {
        exelbidView = ExelBidAdView(getActivity())
        exelbidView.setAdUnitId(exelbidUnitId)
        // Auto-refresh is turned off, so ExelBid loads only when the mediation order selects it.
        exelbidView.setAutoRefreshDisable()
        exelbidView.setAdListener(object : OnBannerAdListener {
            override fun onAdLoaded() {
                CLog.d("DEVLOG_RECT_AD", "BannerExelBid   onLoaded")
                setAdView(exelbidView)
                exelbidView.visibility = View.VISIBLE
                notifyLoaded()
            }

            override fun onAdFailed(errorCode: ExelBidError?, statusCode: Int) {
                EventLogger.sendEventLog("exelbid_b_med_error", errorCode?.errorMessage)
                CLog.d("DEVLOG_RECT_AD", "BannerExelBid   ERROR : " + errorCode?.errorMessage)
                // The view is hidden again before the next network is tried, so a failed ExelBid
                // load leaves nothing visible.
                exelbidView.visibility = View.GONE

                retryNextMediation(this@RectExelBid_MED)
            }

            override fun onAdClicked() {
                CLog.d("DEVLOG_RECT_AD", "BannerExelBid   onClick")
                notifyClicked()
            }
        })

        addAdView(getAdLayout()!!, exelbidView)
        exelbidView.visibility = View.GONE
    }

    override fun attachView(adsLayout: ViewGroup): View? {
        super.attachView(adsLayout)
        setAdLayout(adsLayout)

        if (!isInitialized()) {
            notifyFailed("NOT init SDK")
            return null
        }

        // Each attach starts over: the previous order is dropped, and new views for all three
        // networks are created and added.
        isFirstLoad = true
        orderResult = null
        createExelbidBanner()
        createAdfitBanner()
        createDigitalTurbineAd()

        //1. 메디에이션 순서 받기
        val mediationList = arrayListOf(MediationType.EXELBID, MediationType.ADFIT, MediationType.DT)
        // ExelBid answers with the order in which to try these three types; the listener starts
        // the first attempt, or reports failure when the order is empty or an error comes back.
        ExelBid.getMediationData(
            getActivity(),
            exelbidUnitId,
            mediationList,
            object : OnMediationOrderResultListener {
                override fun onMediationOrderResult(mediationOrderResult: MediationOrderResult) {
                    // An empty order is reported as a failed callback.
                    if (mediationOrderResult.size > 0) {
                        setOrderResult(this@RectExelBid_MED, mediationOrderResult)
                        retryNextMediation(this@RectExelBid_MED)
                    } else {
                        notifyFailed("MEDIATION NO FILL")
                    }
                }

                override fun onMediationFail(errorCode: Int, errorMsg: String) {
                    notifyFailed(errorMsg)
                }
            }
        )

        // The order arrives by callback, so this returns whatever getAdView holds at this moment,
        // not the ad this call requests.
        return getAdView()
    }

    override fun release() {
        val view = getAdView()
        // Only an ExelBid view is paused and destroyed here; an AdFit or Digital Turbine view
        // stored as the ad view is left to destroyView.
        if (view != null && view is ExelBidAdView) {
            view.onPause()
            view.destroy()
        }

        super.release()
    }

    override fun destroyView() {
        // Destroys all three SDK objects, then removes each view from the saved layout if it is
        // still a child; any exception is caught and ignored.
        try {
            exelbidView?.destroy()
            adfitView?.destroy()
            adSpot?.destroy()

            getAdLayout()?.let { layout ->
                if (layout.indexOfChild(exelbidView) != -1) {
                    layout.removeView(exelbidView)
                }

                if (layout.indexOfChild(adfitView!!) != -1) {
                    layout.removeView(adfitView)
                }

                if (layout.indexOfChild(digitalTurbineContainer!!) != -1) {
                    layout.removeView(digitalTurbineContainer)
                }
            }
        } catch (e: Exception) {}
    }

    fun loadNextMediation() {
        // With no order, either because none has come yet or because attachView reset it, the slot
        // reports no fill.
        if (orderResult == null) {
            notifyFailed("MEDIATION NO FILL")
        } else {
            try {
                // Every failure callback comes back here, so each call to poll must yield the next
                // entry; a null result skips the let block and reports no fill.
                mediationType = orderResult?.poll()?.first
                mediationType?.let { type ->
                    when {
                        type == MediationType.EXELBID -> {
                            exelbidView.loadAd()
                        }
                        // AdFit and Digital Turbine are tried only when their unit id is non-null;
                        // otherwise, as with any other type, the else branch recurses to the next
                        // entry.
                        adfitUnitId != null && type == MediationType.ADFIT -> {
                            adfitView!!.loadAd()
                        }
                        dtUnitId != null && type == MediationType.DT -> {
                            // A spot that is still ready holds an ad bound earlier, so the
                            // container is unbound before a new request.
                            if (adSpot!!.isReady) {
                                viewController!!.unbindView(digitalTurbineContainer)
                            }
                            adSpot!!.requestAd(adRequest)
                        }
                        else -> {
                            loadNextMediation()
                        }
                    }
                } ?: notifyFailed("MEDIATION NO FILL")
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception in any step ends mediation with an error report instead of trying
                // the remaining networks.
                notifyFailed("ERROR : " + e.message)
            }

        }
    }

    companion object {
        fun adfitViewOf(med: RectExelBid_MED) = med.adfitView
        /**
         * Companion helpers that the listener objects use to move the instance's mediation forward
         * and to set its order.
         */
        fun retryNextMediation(med: RectExelBid_MED) {
            med.loadNextMediation()
        }
        fun setOrderResult(med: RectExelBid_MED, result: MediationOrderResult) {
            med.orderResult = result
        }
    }
}
