/*
 * Loads and shows FairBid interstitials on behalf of an AdFullDialog.
 * Interstitial.setInterstitialListener is static, so the companion keeps one listener that
 * forwards every event to the instance that last loaded successfully. Each handler drops any event
 * whose placement id differs from the one this instance requested. load stores the keyset and
 * placement, starts the SDK, registers the instance and sends the request. The result arrives
 * later through handleAvailable or handleUnavailable, which set adReady and notify the dialog, and
 * show then needs a live activity.
 */
package lib.page.core.ad.dialog.interstitial

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.fyber.FairBid
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.lang.ref.WeakReference

import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * FairBid 인터스티셜 광고 구현
 */
class DTInterstitial(val context: Context, val dialog: AdFullDialog) : BaseAdFull() {
    /**
     * Shared by all instances, because the SDK holds one listener for the whole process.
     */
    companion object {
        /**
         * The reference is weak, so it does not keep a dropped instance alive. The last instance
         * to load wins, and any earlier instance stops receiving events.
         */
        private var instance: WeakReference<DTInterstitial>? = null

        /**
         * Created once, and every event is forwarded to the registered instance's matching
         * handler. Events go nowhere when no instance is registered or the reference has been
         * cleared.
         */
        private val globalListener = object : InterstitialListener {
            override fun onAvailable(placementId: String) {
                instance?.get()?.handleAvailable(placementId)
            }

            override fun onClick(placementId: String) {
                instance?.get()?.handleClick(placementId)
            }

            override fun onHide(placementId: String) {
                instance?.get()?.handleHide(placementId)
            }

            override fun onRequestStart(placementId: String, requestId: String) {
                instance?.get()?.handleRequestStart(placementId, requestId)
            }

            override fun onShow(placementId: String, impressionData: ImpressionData) {
                instance?.get()?.handleShow(placementId)
            }

            override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
                instance?.get()?.handleShowFailure(placementId)
            }

            override fun onUnavailable(placementId: String) {
                instance?.get()?.handleUnavailable(placementId)
            }
        }
    }

    // 전면광고 아이디
    private var placementId: String? = null
    
    // 전면광고 상태 변수
    private var adReady: Boolean = false
    /**
     * Passed back to dialog callbacks. It is null before load and after destroy, so handlers then
     * skip the call or use the no-argument onLoadFail.
     */
    private var adModel: FirebaseOpenAdConfig.KeysetModel? = null

    // 노출 시 사용된 activity
    private var activity: Activity? = null

    /**
     * The per-instance reset below runs for every instance, registered or not, so isLoaded is
     * false afterwards.
     */
    override fun destroy() {
        CLog.v("DTInterstitial", "destroy")
        
        // Only the instance currently registered clears the shared reference and listener. Another
        // instance's are left in place.
        if (instance?.get() === this) {
            instance?.clear()
            instance = null
            Interstitial.setInterstitialListener(null)
        }

        adModel = null
        adReady = false
        placementId = null
        activity = null
    }

    /**
     * 전면광고 로드 상태 확인
     */
    override fun isLoaded(): Boolean {
        // adReady alone stays true after a show, because only handleUnavailable and destroy clear
        // it. The SDK's current availability is checked as well.
        return adReady && placementId?.let { Interstitial.isAvailable(it) } == true
    }

    /**
     * 전면광고 로드 및 초기화
     */
    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // A value that is missing or not a String becomes null and goes to the failure branch.
        val appId = adModel.keySet["dt_app_id"] as? String
        val unitId = adModel.keySet["dt_interstitial_unit_id"] as? String
        
        if (appId.isNullOrEmpty() || unitId.isNullOrEmpty()) {
            CLog.d("DTInterstitial", "AppId or UnitId Error")
            dialog.onLoadFail(adModel)
        } else {
            // These are set before the request so that the placement-id check in the handlers
            // matches the callbacks that follow.
            this.adModel = adModel
            this.placementId = unitId
            
            try {
                FairBid.start(appId, context)
                // Registration comes after FairBid.start, so if start throws, this instance is not
                // registered and the dialog gets onLoadFail.
                instance = WeakReference(this)

                Interstitial.setInterstitialListener(globalListener)
                // The outcome comes back through globalListener as handleAvailable or
                // handleUnavailable.
                Interstitial.request(unitId)
            } catch (e: Exception) {
                CLog.e("DTInterstitial", "load error: ${e.message}")
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                dialog.onLoadFail(adModel)
            }
        }
    }

    /**
     * 전면광고 노출
     */
    override fun show(container: ViewGroup, activity: Activity?) {
        try {
            CLog.v("DTInterstitial", "show: placementId=$placementId, activity=$activity")
            
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                CLog.e("DTInterstitial", "Activity is not available")
                // The dialog gets no callback in this case.
                return
            }
            
            // Activity 참조 저장
            this.activity = activity
            
            // 전면광고 표시
            placementId?.let { id ->
                if (Interstitial.isAvailable(id)) {
                    Interstitial.show(id, activity)
                } else {
                    // The dialog gets no callback here either, and it stays open.
                    CLog.e("DTInterstitial", "Interstitial not available")
                }
            }
            
        } catch (e: Exception) {
            CLog.e("DTInterstitial", "show error: ${e.message}")
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 전면광고 로드 완료 콜백
     */
    private fun handleAvailable(placementId: String) {
        // The same guard in every handler ignores events for another placement, including
        // placements from an earlier load.
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onAvailable: $placementId")
        adReady = true

        // Without a stored model, the dialog is told of a failure through the no-argument overload
        // instead.
        adModel?.let { model ->
            dialog.onLoaded(model)
        } ?: dialog.onLoadFail()
    }

    /**
     * 전면광고 클릭 콜백
     */
    private fun handleClick(placementId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onClick: $placementId")

        adModel?.let { dialog.onClick(it) }
    }
    
    /**
     * 전면광고 닫기 콜백
     */
    private fun handleHide(placementId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onHide: $placementId")
        // adReady is not reset here, so isLoaded also depends on the SDK's availability check.
        dialog.dismissAllowingStateLoss()
    }

    /**
     * 전면광고 요청 시작 콜백
     */
    private fun handleRequestStart(placementId: String, requestId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onRequestStart: $placementId, requestId: $requestId")
    }

    /**
     * 전면광고 노출 콜백
     */
    private fun handleShow(placementId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onShow: $placementId")
    }
    
    /**
     * 전면광고 노출 실패 콜백
     */
    private fun handleShowFailure(placementId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onShowFailure: $placementId")
        // A failed show is reported to the dialog as a load failure, and only when a model is
        // stored.
        adModel?.let { dialog.onLoadFail(it) }
    }

    /**
     * 전면광고 로드 실패 콜백
     */
    private fun handleUnavailable(placementId: String) {
        if (this.placementId != placementId) return
        CLog.v("DTInterstitial", "onUnavailable: $placementId")
        adReady = false

        adModel?.let { model ->
            dialog.onLoadFail(model)
        } ?: dialog.onLoadFail()
    }

}
