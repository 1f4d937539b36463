/*
 * Shows one Taboola native recommendation inside a rectangle ad layout. withActivity initializes
 * the Taboola SDK with the publisher key when adKeySet allows this ad unit, and attachView stops
 * with notifyFailed unless that happened first. attachView inflates the layout once, builds a
 * TBLNativeUnit for the list_item placement through createNativeUnit and fetches recommendations.
 * The fetch callback checks for an item, fills the thumbnail, title, branding and description
 * through renderRecommendations, calls notifyLoaded and adds the ad view to the parent if it is
 * not there yet. nativeUnit and thumbnailView carry state between these calls, and destroyView
 * clears and drops the unit.
 */
package lib.page.core.ad.rectangle.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLNativeListener
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData
import com.taboola.android.tblnative.TBLTextView
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.ad.rectangle.AbstractRectAd
import lib.page.core.util.CLog

class RectTaboola protected constructor() : AbstractRectAd(null, null) {

    companion object {
        private fun attachAdView(o: RectTaboola, view_ad_container: ViewGroup, viewAd: View) {
            o.addAdView(view_ad_container, viewAd)
        }

        private fun bindRecommendations(o: RectTaboola, title: TextView, branding: TextView, desc: TextView, currentResponse: TBLRecommendationsResponse?, placementProperties: PlacementInfo.Properties) {
            o.renderRecommendations(title, branding, desc, currentResponse, placementProperties)
        }

        /**
         * Forwards the tap to the SDK title view and then calls reload on this ad; the branding
         * and description handlers below only forward the tap, and a null view makes them a no-op.
         */
        private fun onTitleClick(viewTitle: TBLTextView, o: RectTaboola, v: View) {
            viewTitle.handleClick()
            o.reload()
        }

        private fun onBrandingClick(viewBranding: TBLTextView?, v: View) {
            viewBranding?.handleClick()
        }

        private fun onDescriptionClick(viewDescription: TBLTextView?, v: View) {
            viewDescription?.handleClick()
        }
    }

    /////////////////////////////////////////////////////////////////////
    // INFORMATION : Placement Declaration
    /////////////////////////////////////////////////////////////////////
    class PlacementInfo {
        /**
         * Supplies the page type and site URL for Taboola.getNativePage and the placement name for
         * build and for the placementsMap lookup; subclasses replace only the placement name, so
         * the page type is always text.
         */
        abstract class Properties {
            private val placementName = "Below Article Thumbnails"
            private val pageType = "text"
            private val section = "home"
            /**
             * Read from a string resource through the application context each time a Properties
             * object is constructed, so that context must already be available.
             */
            private val siteUrl = BaseApplication2.getAppContext().resources.getString(R.string.google_url_2)
            private val mode = "mix"
            private val variant = "thumbnails-a"

            open fun getPlacementName(): String? {
                return placementName
            }

            fun getPageType(): String {
                return pageType
            }

            fun getSiteUrl(): String {
                return siteUrl
            }
        }

        class WidgetProperties : Properties() {
            /**
             * Stays null until a caller assigns it, and getPlacementName then returns null;
             * classicFeedType and webFeedType below behave the same way.
             */
            var widgetType: String? = null

            override fun getPlacementName(): String? {
                return widgetType
            }
        }

        class ClassicFeedProperties : Properties() {
            var classicFeedType: String? = null

            override fun getPlacementName(): String? {
                return classicFeedType
            }
        }

        class WebFeedProperties : Properties() {
            var webFeedType: String? = null

            override fun getPlacementName(): String? {
                return webFeedType
            }
        }

        class NativeFeedProperties : Properties() {
            /**
             * The only fixed name among the subclasses; attachView uses this class, so both its
             * fetch and its item lookup use list_item.
             */
            private val nativeFeedType = "list_item"

            override fun getPlacementName(): String? {
                return nativeFeedType
            }
        }

        companion object {
            fun createNativeFeedProperties(): RectTaboola.PlacementInfo.NativeFeedProperties {
                return RectTaboola.PlacementInfo.NativeFeedProperties()
            }
        }
    }

    /////////////////////////////////////////////////////////////////////
    // CODE : Object
    /////////////////////////////////////////////////////////////////////
    private var publisherKey: String? = null
    /**
     * Read in initTaboola together with publisherKey; it goes only into each unit's publisher info
     * in createNativeUnit, not into Taboola.init. Both stay null when init is not allowed.
     */
    private var apiKey: String? = null

    /**
     * Assigned only in initTaboola; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var publisherInfo: TBLPublisherInfo


    /**
     * Written by attachView on every call and set to null by destroyView; the failure callback
     * reads it to tell whether the view was destroyed.
     */
    var nativeUnit: TBLNativeUnit? = null
        private set

    /**
     * The thumbnail last inserted by renderRecommendations, kept so the next render can detach it
     * before adding a new one.
     */
    private var thumbnailView: View? = null

    override fun withActivity(activity: BaseActivity2): RectTaboola {
        super.withActivity(activity)

        // Runs after super.withActivity on every call, so a second withActivity call runs
        // Taboola.init again when allowed.
        initTaboola()

        return this
    }


    private fun initTaboola() {

        // When the placement is disabled, publisherInfo stays uninitialized and isInitialized is
        // left untouched, so attachView stops at isInitialized.
        if (adKeySet().canInit(adUnit())) {
            // Both keys are looked up by name through getKeyValue; publisherKey is used here and
            // again in createNativeUnit.
            publisherKey = getKeyValue("taboola_publisher_key")
            apiKey = getKeyValue("taboola_api_key")

            publisherInfo = TBLPublisherInfo(publisherKey)
            Taboola.init(publisherInfo)
            setInitialized(true)
        }
    }

    fun renderRecommendations(titleView: TextView, brandingView: TextView, descriptionView: TextView,
                              currentResponse: TBLRecommendationsResponse?, properties: PlacementInfo.Properties) {

        // A null response or a placement without items only prints and returns; attachView's
        // callback checks the same condition first and reports it through notifyFailed.
        if (currentResponse == null) {
            println("Error: No recommendations returned from server.")
            return
        }
        val placement = currentResponse.placementsMap[properties.getPlacementName()]
        val item = placement?.items?.firstOrNull()
                ?: run {
                    println("Error: No such item returned from server.")
                    return
                }

        try {

            // All four SDK views are created before any view is changed, so a throw here leaves
            // the layout as it was.
            val applicationContext = getActivity().applicationContext
            val tblImageView = item.getThumbnailView(applicationContext)
            val tblTextTitle = item.getTitleView(applicationContext)
            val tblTextBranding = item.getBrandingView(applicationContext)
            val tblTextDescription = item.getDescriptionView(applicationContext)
            (thumbnailView?.parent as? ViewGroup)?.removeView(thumbnailView)
            getAdView()?.findViewById<RelativeLayout>(R.id.content_layout)?.addView(tblImageView, 0)
            thumbnailView = tblImageView
            // Makes the image fill its parent in both directions while adjustViewBounds keeps the
            // drawable's aspect ratio.
            val imageViewParams = tblImageView.layoutParams
            imageViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            tblImageView.adjustViewBounds = true

            titleView.text = tblTextTitle.text

            // The branding label gets a click handler and is shown only when the item has a
            // branding view, otherwise it is hidden; its text is set either way, to null when
            // absent. The description follows the same rule.
            when (tblTextBranding != null) {
                true -> {
                    brandingView.visibility = View.VISIBLE
                    brandingView.setOnClickListener { v -> onBrandingClick(tblTextBranding, v) }
                }
                false -> brandingView.visibility = View.GONE
            }
            brandingView.text = tblTextBranding?.text

            when (tblTextDescription != null) {
                true -> {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.setOnClickListener { v -> onDescriptionClick(tblTextDescription, v) }
                }
                false -> descriptionView.visibility = View.GONE
            }
            descriptionView.text = tblTextDescription?.text

            titleView.setOnClickListener { v -> onTitleClick(tblTextTitle, this, v) }

        } catch (exception: IllegalStateException) {
            println("Fragment Context no longer valid, not rendering Taboola UI.")
        }
    }

    override fun attachView(parent: ViewGroup): View? {
        // The base attachView runs before the init check, so it runs even when this method then
        // returns null.
        super.attachView(parent)
        if (!isInitialized()) {
            notifyFailed("NOT init SDK")
            return null
        }
        // Inflated once with no parent and reused by later calls, so the same FrameLayout and its
        // child views are refilled on each fetch.
        if (getAdView() == null) {
            setAdView(LayoutInflater.from(BaseApplication2.getAppContext()).inflate(R.layout.layout_rect_taboola, null) as FrameLayout)
        }

        CLog.d("DEV_RECT_AD", "start!!")
        getAdView()?.run {

            val viewTitle: TextView? = findViewById(R.id.title)
            val viewBranding: TextView? = findViewById(R.id.branding)
            val viewDescription: TextView? = findViewById(R.id.desc)

            val properties = PlacementInfo.createNativeFeedProperties()
            // Each call builds a new unit and stores it in nativeUnit before the fetch answers.
            nativeUnit = createNativeUnit(properties).also { nu ->
                nu.fetchRecommendations(object : TBLRecommendationRequestCallback {
                    override fun onRecommendationsFetched(recommendationsResponse: TBLRecommendationsResponse?) {
                        CLog.d("DEV_RECT_AD", "Taboola | onRecommendationsFetched")
                        // Example: a response whose list_item placement has an empty items list
                        // fails here with notifyFailed and never reaches bindRecommendations or
                        // notifyLoaded.
                        if (recommendationsResponse?.placementsMap?.get(properties.getPlacementName())?.items?.firstOrNull() == null) {
                            notifyFailed("No recommendations returned from server.")
                            return
                        }
                        // The layout must contain title, branding and desc, or these !! throw
                        // NullPointerException inside the callback.
                        bindRecommendations(this@RectTaboola, viewTitle!!, viewBranding!!, viewDescription!!, recommendationsResponse, properties)
                        notifyLoaded()
                        // this@run is the ad view; it is added only when it is not already a child
                        // of parent, so a second fetch into the same parent does not add it twice.
                        if (parent!!.indexOfChild(this@run) == -1) {
                            attachAdView(this@RectTaboola, parent, this@run)
                        }
                    }

                    override fun onRecommendationsFailed(throwable: Throwable?) {
                        CLog.d("DEV_RECT_AD", "onRecommendationsFailed: ${throwable?.message}")
                        // After destroyView sets nativeUnit to null, a late failure is logged but
                        // no message is shown.
                        if (nativeUnit != null) {
                            // When the throwable or its message is null, toString yields the text
                            // null, and that is what notifyFailed receives.
                            notifyFailed(throwable?.message.toString())
                        }
                    }
                })
            }
        }

        return getAdView()
    }

    override fun destroyView() {
        // Clears the SDK unit and drops the reference; the ad view and thumbnail stay in place.
        nativeUnit?.clear()
        nativeUnit = null
    }


    fun createNativeUnit(properties: PlacementInfo.Properties): TBLNativeUnit {
        // Builds a fresh publisher info carrying both keys and asks for a single recommendation,
        // matching the firstOrNull lookups; setAvailable(false) is applied to the same request
        // data.
        val nativePage = Taboola.getNativePage(properties.getPageType(), properties.getSiteUrl())
        val tblPublisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        val tblRequestData = TBLRequestData().setRecCount(1).apply { setAvailable(false) }

        return nativePage.build(properties.getPlacementName(), tblPublisherInfo,
                tblRequestData, object : TBLNativeListener() {})
    }


}
