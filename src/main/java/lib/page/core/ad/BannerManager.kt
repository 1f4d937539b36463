/*
 * Rotates banner ads through a container view for one activity. startBanner registers on EventBus,
 * finds the container and, if its parent is visible, fills a queue of unit ids from
 * BannerIdHandler's rolling list and loads the first. loadBanner takes units off the queue one at
 * a time, looks up each unit's keyset, builds the matching network banner through createBanner and
 * attaches it; a missing keyset, an unsupported type or a thrown exception moves on to the next
 * unit. scheduleRefresh refills the queue and starts over after a delay, while the pause and
 * destroy paths cancel pending refreshes and post events.
 */
package lib.page.core.ad

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.LinkedList
import java.util.Queue
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.banner.AbstractBanner
import lib.page.core.ad.banner.BannerAPS
import lib.page.core.ad.banner.BannerAdPie
import lib.page.core.ad.banner.BannerAdPie_N
import lib.page.core.ad.banner.BannerAdPopcorn
import lib.page.core.ad.banner.BannerAdPopcorn_MED
import lib.page.core.ad.banner.BannerAdPopcorn_N
import lib.page.core.ad.banner.BannerAdPopcorn_N_MED
import lib.page.core.ad.banner.BannerAdmob2
import lib.page.core.ad.banner.BannerAdmob_N
import lib.page.core.ad.banner.BannerCauly
import lib.page.core.ad.banner.BannerCoupang
import lib.page.core.ad.banner.BannerCubid_N
import lib.page.core.ad.banner.BannerDigitalTurbine
import lib.page.core.ad.banner.BannerExelBid
import lib.page.core.ad.banner.BannerExelBidMotivePartner
import lib.page.core.ad.banner.BannerExelBidMotivePartner_N
import lib.page.core.ad.banner.BannerExelBid_MED
import lib.page.core.ad.banner.BannerExelBid_N
import lib.page.core.ad.banner.BannerExelBid_N_MED
import lib.page.core.ad.banner.BannerFacebook
import lib.page.core.ad.banner.BannerFacebook_N
import lib.page.core.ad.banner.BannerLine
import lib.page.core.ad.banner.BannerMan200
import lib.page.core.ad.banner.BannerMobileFuse
import lib.page.core.ad.banner.BannerMobwith_N
import lib.page.core.ad.banner.BannerPangle
import lib.page.core.ad.banner.BannerPangleNative
import lib.page.core.ad.banner.BannerPubMatic
import lib.page.core.ad.banner.BannerPubMatic_N
import lib.page.core.ad.banner.BannerPubNative
import lib.page.core.ad.banner.BannerPubNative_N
import lib.page.core.ad.banner.BannerTaboola
import lib.page.core.ad.banner.BannerTappx
import lib.page.core.ad.banner.BannerTnk
import lib.page.core.ad.banner.BannerTnkNative
import lib.page.core.config.DefaultAdSettings
import lib.page.core.connection.AdData
import lib.page.core.events.AdDestoryEvent
import lib.page.core.events.AdRefreshEvent
import lib.page.core.events.BannerControlEvent
import lib.page.core.events.BannerControlEvent.Companion.BannerStatus
import lib.page.core.events.PagePauseEvent
import lib.page.core.util.CLog
import lib.page.core.util.ScreenStateManager
import lib.page.core.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BannerManager {
    /**
     * Looked up by containerId in startBanner; each built banner attaches here, and a null lookup
     * makes loadBanner's !! throw into its catch.
     */
    private var bannerContainer: ViewGroup? = null
    private var debugTextView: TextView? = null
    /**
     * Set by startBanner or initRemoteConfig; the pause and destroy paths use it with !!, so they
     * throw if neither ran first.
     */
    private var activity: BaseActivity2? = null
    /**
     * Set by an AdRefreshEvent and consumed by the next scheduleRefresh, which then re-runs
     * initRemoteConfig.
     */
    private var refreshRequested = false
    private var retryCount = 0
    /**
     * True from a successful startBanner until removeBannerOnPause; keeps a second start from
     * refilling the queue over a running rotation. The destroy path leaves it unchanged.
     */
    private var bannerRunning = false
    private val containerId = R.id.ad_container
    var currentBanner: AbstractBanner? = null
    /**
     * Unit ids in try order; each loadBanner attempt removes one, so a failed unit is not retried
     * until the queue is refilled.
     */
    private val bannerQueue: Queue<String> = LinkedList()

    /**
     * Fallback refresh period in milliseconds, returned by getRefreshDuration when no duration or
     * settings apply, or when parsing throws.
     */
    var refreshInterval: Long = 20000L
    var lastRequestTime = System.currentTimeMillis()
    private var elapsedSeconds: Long = 0

    var keysetModel: AdData.KeysetModel? = null
    var adSettings: DefaultAdSettings? = null
    /** The screen state the owning activity reports (0 when it comes to the foreground). */
    var state: Int = 0
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * The no-argument constructor binds it to the Looper of the thread that builds the manager.
     */
    private val handler = Handler()

    interface AdBannerListener

    /**
     * Unregisters only when this instance is registered; otherwise it does nothing.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            CLog.d("JDOE_DIALOG", "EVENTBUS UNREG!! :: ${activity?.localClassName}")
            EventBus.getDefault().unregister(this)
        }
    }

    fun setContainerBackground(resColor: Int) {
        bannerContainer?.setBackgroundColor(resColor)
    }

    /** Maps the keyset's network type to its banner implementation; null when none applies. */
    fun createBanner(unit: String, model: AdData.KeysetModel): AbstractBanner? {
        // A null result, from an unknown type or "yandex_new_banner", makes loadBanner skip to the
        // next unit; the admob types also give null on Android Go devices unless
        // SPECIFIC_OS_NOT_SHOW_AD is stored as false, since it defaults to true.
        return when (model.type) {
            "pubnative" -> BannerPubNative(unit, model)
            "line" -> BannerLine(unit, model)
            "exelbid" -> {
                // Null before initRemoteConfig runs, which is not true and so selects
                // BannerExelBid_N. Example: flag true and mediation "y" gives BannerExelBid_N_MED;
                // flag true with no mediation option gives BannerExelBid_N.
                val isMediationEnabled = remoteConfig?.getBoolean("exelbid_mediation_used")
                val mediation = model.options["mediation"] as String?
                if (isMediationEnabled == true && mediation?.uppercase() == "Y") {
                    BannerExelBid_N_MED(unit, model)
                } else {
                    BannerExelBid_N(unit, model)
                }
            }
            "pubnative_n" -> BannerPubNative_N(unit, model)
            "pubmatic_banner" -> BannerPubMatic(unit, model)
            "pubmatic_n" -> BannerPubMatic_N(unit, model)
            "new_pangle" -> BannerPangle(unit, model)
            "new_pangle_n" -> BannerPangleNative(unit, model)
            "taboola" -> BannerTaboola(unit, model)
            "dt" -> BannerDigitalTurbine(unit, model)
            "adpopcorn" -> {
                // A banner_mediation value that is not a String makes the cast throw; the catch
                // falls through to plain BannerAdPopcorn.
                try {
                    val mediation = model.options["banner_mediation"] as String?
                    if (mediation?.uppercase() == "Y") return BannerAdPopcorn_MED(unit, model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BannerAdPopcorn(unit, model)
            }
            "adpopcorn_n", "adpopcorn_nc" -> {
                try {
                    // The native variants read "mediation", not "banner_mediation", and fall back
                    // to BannerAdPopcorn_N the same way.
                    val mediation = model.options["mediation"] as String?
                    if (mediation?.uppercase() == "Y") return BannerAdPopcorn_N_MED(unit, model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BannerAdPopcorn_N(unit, model)
            }
            "admob" -> if (Utils.Companion.checkAndroidGo() && SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) null else BannerAdmob2(unit, model)
            "admob_n" -> if (Utils.Companion.checkAndroidGo() && SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) null else BannerAdmob_N(unit, model)
            "adpie" -> BannerAdPie(unit, model)
            "adpie_n2" -> BannerAdPie_N(unit, model)
            "mobilefuse_banner" -> BannerMobileFuse(unit, model)
            "facebook" -> BannerFacebook(unit, model)
            "facebook_n" -> BannerFacebook_N(unit, model)
            "exelbid_banner" -> {
                // Here the mediation variant is chosen by "P", not "Y", with no remote flag
                // involved.
                val mediation = model.options["banner_mediation"] as String?
                if (mediation?.uppercase() == "P") BannerExelBid_MED(unit, model) else BannerExelBid(unit, model)
            }
            "coupang" -> BannerCoupang(unit, model)
            "cauly" -> BannerCauly(unit, model)
            "mobwith_n" -> BannerMobwith_N(unit, model)
            "exelbid_motive" -> BannerExelBidMotivePartner(unit, model)
            "exelbid_motive_n" -> BannerExelBidMotivePartner_N(unit, model)
            "man" -> BannerMan200(unit, model)
            "tappx" -> BannerTappx(unit, model)
            "tnk_n" -> BannerTnkNative(unit, model)
            "tnk" -> BannerTnk(unit, model)
            "cubid_n2" -> BannerCubid_N(unit, model)
            "aps" -> BannerAPS(unit, model)
            "yandex_new_banner" -> null
            else -> null
        }
    }

    /** Milliseconds: the given duration in seconds, else the configured one for the type, else the default. */
    fun getRefreshDuration(type: String, duration: String?): Long {
        // Example: duration "30" gives 30000. With duration null or "abc", type "cauly" and
        // settings {"default": 15000}, the result is 15000, used as-is with no seconds conversion.
        // With no adSettings or map, the result is refreshInterval.
        return try {
            duration?.toLongOrNull()?.let { seconds -> (seconds * 1000L).also { CLog.v("duration : $it") } }
                ?: adSettings?.refreshDurations?.let { durations ->
                    if (durations.containsKey(type)) {
                        (durations[type] as Number).toLong()
                    } else {
                        (durations["default"] as Number).toLong()
                    }
                }
                ?: refreshInterval
        } catch (e: Exception) {
            // Reached when "default" is missing or a value is not a Number, because the cast
            // throws.
            e.printStackTrace()
            refreshInterval
        }
    }

    /**
     * Drops any units still queued and copies the rolling list in order, first asking the handler
     * to reset it when it is empty.
     */
    fun refillQueue() {
        BannerIdHandler.getInstance().run {
            bannerQueue.clear()
            if (mRollingList.isEmpty()) resetRollingList()
            for (bannerId in mRollingList) bannerQueue.offer(bannerId)
        }
    }

    /**
     * Also records the activity, so scheduleRefresh can re-run it after an AdRefreshEvent; the
     * builder's default settings are applied asynchronously.
     */
    fun initRemoteConfig(activity: BaseActivity2) {
        this.activity = activity
        remoteConfig = FirebaseRemoteConfig.getInstance()
        FirebaseRemoteConfigSettings.Builder().build().also { configSettings -> remoteConfig?.setConfigSettingsAsync(configSettings) }
    }

    fun scheduleRefresh(duration: Long) {
        CLog.d("JDOE", "REFRESH BANNERS!!")
        if (refreshRequested) {
            refreshRequested = false
            activity?.let(::initRemoteConfig)
        }
        // Clearing all pending callbacks first leaves at most one refresh waiting, so repeated
        // calls restart the countdown instead of stacking refreshes; duration is in milliseconds.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ refreshBanner(this) }, duration)
    }

    fun removeBannerOnDestroy() {
        CLog.e("JSMITH", "removeBannerOnDestory")
        handler.removeCallbacksAndMessages(null)
        // The pending refresh is cancelled before this, so it cannot fire after destroy.
        EventBus.getDefault().post(AdDestoryEvent(activity!!))
        currentBanner = null
    }

    fun removeBannerOnPause() {
        CLog.e("JDOE", "removeBannerOnPause")
        handler.removeCallbacksAndMessages(null)
        currentBanner = null
        EventBus.getDefault().post(PagePauseEvent(activity!!))
        // Unlike the destroy path, this clears bannerRunning so the next start can load banners
        // again.
        bannerRunning = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerControlEvent(event: BannerControlEvent) {
        CLog.d("JDOE_DIALOG", "onBannerControlEvent!!")
        // EventBus delivers each BannerControlEvent to every registered manager, so events for
        // another activity are ignored.
        if (activity == event.activity) {
            when (event.status) {
                BannerStatus.BANNER_START -> activity?.let(::startBanner)
                BannerStatus.BANNER_PAUSE -> handlePause()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AdRefreshEvent) {
        // The remote-config re-initialisation waits for the next scheduleRefresh.
        refreshRequested = true
    }

    /**
     * Each loadBanner removes one unit, so the loadBanner and loadNextBanner chain stops by the
     * time the queue is empty. Example: three units without keysets give three polls, then stop.
     */
    fun loadNextBanner() {
        try {
            if (!bannerQueue.isEmpty()) loadBanner()
        } catch (ignored: Exception) {
        }
    }

    fun updateDebugStatus(unit: String, status: Int) {
        // Other status values only make the label visible.
        if (SharedPreferenceManager.getBoolean(VISIBLE_AD_INFO_KEY, false)) {
            when (status) {
                STATUS_SHOWN -> {
                    debugTextView?.setBackgroundColor(Color.BLACK)
                    // Integer seconds since the previous shown report or construction: a gap of
                    // 45,900 ms shows as 45.
                    elapsedSeconds = (System.currentTimeMillis() - lastRequestTime) / 1000
                    lastRequestTime = System.currentTimeMillis()
                    debugTextView?.text = "$unit :: $elapsedSeconds"
                }
                STATUS_LOADING -> {
                    debugTextView?.setBackgroundColor(Color.BLUE)
                    debugTextView?.text = "$unit request"
                }
                STATUS_FAILED -> {
                    debugTextView?.setBackgroundColor(Color.RED)
                    debugTextView?.text = "$unit request"
                }
            }
            debugTextView?.visibility = View.VISIBLE
        } else {
            debugTextView?.visibility = View.GONE
        }
    }

    fun loadBanner() {
        // poll returns null on an empty queue; the unit is removed here even if it never shows.
        val unit = bannerQueue.poll()
        CLog.v("unit: $unit")
        // An empty or missing unit ends the attempt without trying later units.
        if (unit == null || unit.isEmpty()) return
        try {
            // With the screen off, the unit is dropped and nothing more loads until another start
            // or refresh.
            if (!ScreenStateManager.isScreenOn()) {
                CLog.d("JDOE", "LCD OFF!!")
                debugTextView?.text = "LCD OFF!! $unit :: $elapsedSeconds"
                return
            }

            val keysets = BannerIdHandler.getInstance().adData.keysets
            val model = keysets?.get(unit) as AdData.KeysetModel?
            if (model == null) {
                loadNextBanner()
                return
            }

            // A null activity or container throws from !!, and the catch records it and moves to
            // the next unit.
            createBanner(unit, model)?.apply {
                initialize(this@BannerManager.activity!!)
                attach(bannerContainer!!)
            } ?: run {
                loadNextBanner()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            loadNextBanner() // Continue with the next unit in the queue
        }
    }

    fun startBanner(activity: BaseActivity2) {
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            CLog.d("JDOE_DIALOG", "EVENTBUS REG!!")
            EventBus.getDefault().register(this)
        }
        retryCount = 0
        this.activity = activity
        bannerContainer = activity.findViewById(containerId)
        // A hidden parent, a missing container or a rotation already running loads nothing, though
        // the activity and container references are still updated.
        if (bannerContainer?.parent is View && (bannerContainer?.parent as View).visibility == View.VISIBLE && !bannerRunning) {
            bannerRunning = true
            debugTextView = activity.findViewById(R.id.ad_type)
            refillQueue()
            loadBanner()
        }
    }

    fun handleDestroy() {
        retryCount = 0
        removeBannerOnDestroy()
    }

    fun handlePause() {
        retryCount = 0
        removeBannerOnPause()
    }

    companion object {
        val VISIBLE_AD_INFO_KEY = "KEY_VISIBLE_AD_INFO"
        val DEBUG_ENABLED = true
        val STATUS_LOADING = 0
        val STATUS_FAILED = 1
        val STATUS_SHOWN = 2

        /**
         * Runs from the handler after scheduleRefresh's delay and restarts the rotation from the
         * head of the refilled queue.
         */
        fun refreshBanner(manager: BannerManager) {
            manager.refillQueue()
            manager.loadBanner()
            CLog.i("JDOE", " refreshBanner")
        }
    }
}
