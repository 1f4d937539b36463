/*
 * Base of the rectangle ad modules, holding the bound activity, the host layout and the current ad
 * view. withActivity must come first, because the activity is lateinit. attachView stores the
 * layout so that reload can request again into it, and notifyLoaded or notifyFailed switch that
 * layout's visibility. release frees the network ad through destroyView, then detaches and forgets
 * the view while keeping the layout.
 */
package lib.page.core.ad.rectangle

import android.view.View
import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.connection.AdData
import lib.page.core.util.CLog

/**
 * One rectangle (MREC) ad of a network: bound to an activity with withActivity, then attached to
 * a layout. The layout is shown when the module reports an ad and hidden when it reports none.
 */
abstract class AbstractRectAd(private val unit: String?, private val model: AdData.KeysetModel?) {
    /**
     * Reading this through getActivity before withActivity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: BaseActivity2
    private var initialized = false
    private var adView: View? = null
    private var adLayout: ViewGroup? = null
    private var adTag: String? = null

    open fun withActivity(activity: BaseActivity2): AbstractRectAd {
        this.activity = activity
        return this
    }

    /** Starts the request into [adsLayout]; modules create their view here and return it. */
    open fun attachView(adsLayout: ViewGroup): View? {
        // The layout is stored before any subclass work, so reload and the notify calls have it
        // even when a request fails at once.
        adLayout = adsLayout
        return adView
    }

    /** Frees the network's ad; the view stays where it is. */
    open fun destroyView() {}

    /** Frees the ad and takes its view out of the layout. */
    open fun release() {
        destroyView()
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        adView = null
    }

    /** Requests a new ad into the same layout. */
    fun reload() {
        // Does nothing until attachView has stored a layout.
        adLayout?.let { attachView(it) }
    }

    fun adType(): String = model?.type ?: ""

    fun adKeySet(): RectAdIdHandler = RectAdIdHandler.getInstance()

    fun adUnit(): String? = unit

    fun getActivity(): BaseActivity2 = activity

    fun isInitialized(): Boolean = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun getKeyValue(name: String): String? = model?.keySet?.get(name)

    fun getAdView(): View? = adView

    fun setAdView(view: View?) {
        adView = view
    }

    fun getAdLayout(): ViewGroup? = adLayout

    fun setAdLayout(layout: ViewGroup?) {
        adLayout = layout
    }

    fun setAdTag(tag: String) {
        adTag = tag
    }

    /** Adds a network's ad view to [layout] at its own size. */
    fun addAdView(layout: ViewGroup, view: View?) {
        if (view == null || view.parent != null) return
        layout.addView(view)
    }

    /** Adds an inflated ad layout to [layout], filling it. */
    fun addRootView(layout: ViewGroup, view: View) {
        if (view.parent != null) return
        // MATCH_PARENT on both axes makes the inflated layout fill the host, whereas addAdView
        // keeps the view's own layout parameters.
        layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun notifyLoaded() {
        CLog.d("RECT_AD", "loaded: $unit ${adType()} $adTag")
        adLayout?.visibility = View.VISIBLE
    }

    fun notifyFailed(message: String) {
        CLog.w("RECT_AD", "failed: $unit ${adType()} $adTag $message")
        // GONE also frees the layout's space, so an empty rectangle leaves no gap.
        adLayout?.visibility = View.GONE
    }

    fun notifyClicked() {
        CLog.d("RECT_AD", "clicked: $unit ${adType()} $adTag")
    }
}
