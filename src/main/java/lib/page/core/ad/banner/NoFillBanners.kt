/*
 * Provides a fixed set of banner classes that never load anything. attach runs the base
 * bookkeeping, which sets the debug status to loading, and then calls notifyFailed on a later turn
 * of the main loop. That failure releases the banner, marks the unit failed and makes the manager
 * load its next queued unit. adType returns the type string from the unit's keyset model, and each
 * concrete class adds nothing but its name.
 */
package lib.page.core.ad.banner

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import lib.page.core.connection.AdData

/**
 * A banner of a network whose SDK is not part of this build: every request reports no fill, as
 * the network answers when it has no ad, so BannerManager moves on to its next unit.
 */
abstract class NoFillBanner(unit: String, model: AdData.KeysetModel) : AbstractBanner(unit, model) {
    override fun attach(layout: ViewGroup): View? {
        // super.attach records the loading status first, so the failed status follows it in the
        // manager's debug record.
        super.attach(layout)
        // Posting rather than calling directly lets attach return before the failure is handled.
        // The caller therefore finishes its own attach step before loadNextBanner runs.
        Handler(Looper.getMainLooper()).post { notifyFailed("no fill") }
        // No view is ever created, so the layout is left as it was.
        return null
    }

    /**
     * The type comes from the configured keyset, so logs and the refresh lookup use that string
     * rather than anything tied to the class.
     */
    override fun adType(): String = model?.type ?: ""
}

/**
 * This class and the ones below carry no state or code of their own; they differ only by name.
 */
class BannerAPS(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPie(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPie_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPopcorn(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPopcorn_MED(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPopcorn_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerAdPopcorn_N_MED(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerCauly(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerCoupang(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerCubid_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerDigitalTurbine(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBid(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBid_MED(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBid_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBid_N_MED(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBidMotivePartner(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerExelBidMotivePartner_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerFacebook(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerFacebook_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerLine(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerMan200(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerMobileFuse(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerMobwith_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPangle(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPangleNative(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPubMatic(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPubMatic_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPubNative(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerPubNative_N(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerTaboola(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerTappx(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerTnk(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
class BannerTnkNative(unit: String, model: AdData.KeysetModel) : NoFillBanner(unit, model)
