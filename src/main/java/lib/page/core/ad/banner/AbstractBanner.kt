/*
 * Base of the network banners, owning the shared plumbing: registration on the default EventBus,
 * moving the banner view in and out of its container, and reporting results to the activity's
 * BannerManager. initialize must come before attach and any notify* call, because mActivity is
 * lateinit and the manager is reached through it. A successful load releases whichever banner was
 * current and schedules the refresh from the unit's duration. A failure releases this banner and
 * asks the manager for the next unit, and pause or destroy events for the bound activity also
 * release it.
 */
package lib.page.core.ad.banner

import android.view.View
import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.BannerManager
import lib.page.core.connection.AdData
import lib.page.core.events.AdDestoryEvent
import lib.page.core.events.PagePauseEvent
import lib.page.core.util.CLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One banner of an ad network. BannerManager builds it for a unit, initializes it with the
 * activity and attaches it to the banner container; the module reports its result through
 * notifyLoaded/notifyFailed, which hand the banner rotation back to the activity's BannerManager.
 */
abstract class AbstractBanner(val unit: String?, val model: AdData.KeysetModel?) {
    /**
     * Reading this before initialize, directly or through manager, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity2
    var bannerView: View? = null
    var sdkInitialized = false
    val adManager: BannerIdHandler get() = BannerIdHandler.getInstance()

    /**
     * Looked up again on every access, never cached. When it is null, notifyLoaded stops after
     * logging and notifyFailed only releases.
     */
    private val manager: BannerManager? get() = mActivity.getAdController()

    /** Binds the activity; the banner then follows the activity's pause and destroy events. */
    open fun initialize(activity: BaseActivity2): AbstractBanner {
        mActivity = activity
        // The isRegistered guard lets initialize run again without EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return this
    }

    /** Starts the request into [layout]; modules create their view here and return it. */
    open fun attach(layout: ViewGroup): View? {
        // Marks the unit as loading before the subclass starts its request. The base returns
        // bannerView, which stays null until a subclass sets it.
        manager?.updateDebugStatus(unit ?: "", BannerManager.STATUS_LOADING)
        return bannerView
    }

    abstract fun adType(): String

    fun getKey(name: String): String? = model?.keySet?.get(name)

    fun currentView(): View? = bannerView

    /** Shows [view] in [layout] in place of the banner shown there before. */
    fun attachAdView(layout: ViewGroup, view: View?) {
        // Returning early when the view is already in this layout keeps removeAllViews from
        // dropping the banner that is showing. A view may have only one parent, so it is first
        // taken out of any other container; addView would otherwise throw IllegalStateException.
        if (view == null || view.parent === layout) return
        (view.parent as? ViewGroup)?.removeView(view)
        layout.removeAllViews()
        layout.addView(view)
    }

    /** Adds [view] to [layout] beside what the layout holds. */
    fun addAdView(layout: ViewGroup, view: View?) {
        // Unlike attachAdView, this never moves a view that already has a parent; such a view is
        // skipped silently.
        if (view == null || view.parent != null) return
        layout.addView(view)
    }

    /** Takes this banner's view off the screen. */
    open fun remove() {
        // This only detaches the view; bannerView still refers to it afterwards.
        bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /** Removes the banner for good and stops following the activity's events. */
    open fun release() {
        remove()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** The banner is shown: it replaces the previous one, and the next refresh is scheduled. */
    fun notifyLoaded() {
        CLog.d("BANNER", "loaded: $unit (${adType()})")
        val manager = manager ?: return
        // takeIf keeps a banner that reports loaded twice from releasing itself. Any other current
        // banner is released, which also unregisters it from events.
        manager.currentBanner?.takeIf { it !== this }?.release()
        manager.currentBanner = this
        manager.updateDebugStatus(unit ?: "", BannerManager.STATUS_SHOWN)
        // The manager turns the type and the unit's duration string, which is in seconds in AdData
        // and may be null, into the delay before the next banner.
        manager.scheduleRefresh(manager.getRefreshDuration(adType(), model?.duration))
    }

    /** No banner came: this one is dropped and the manager tries its next queued unit. */
    fun notifyFailed(message: String) {
        CLog.w("BANNER", "failed: $unit (${adType()}) $message")
        // Releasing first takes this banner off screen and unregisters it before the manager
        // starts the next unit.
        release()
        manager?.run {
            updateDebugStatus(unit ?: "", BannerManager.STATUS_FAILED)
            loadNextBanner()
        }
    }

    fun notifyClicked() {
        CLog.d("BANNER", "clicked: $unit (${adType()})")
    }

    fun notifyImpression() {
        CLog.d("BANNER", "impression: $unit (${adType()})")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdDestroyEvent(event: AdDestoryEvent) {
        // Events for other activities are ignored, so banners on other screens stay.
        if (event.activity == mActivity) release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPagePauseEvent(event: PagePauseEvent) {
        // A pause releases the banner fully rather than just hiding it, so afterwards this
        // instance is unregistered and answers no more events.
        if (event.activity == mActivity) release()
    }
}
