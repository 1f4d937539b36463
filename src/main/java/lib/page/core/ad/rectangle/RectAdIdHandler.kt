/*
 * Keeps one shared rectangle ad list for the process. Parsing uses BannerIdHandler's app id, so
 * that id must be set before loadAdData runs here. canInit requires the unit to be both listed in
 * rect and present in keysets.
 */
package lib.page.core.ad.rectangle

import lib.page.core.ad.BannerIdHandler
import lib.page.core.connection.AdData

/** Holds this app's rectangle ad units, read from the same KEY_APP_AD JSON as the banners. */
class RectAdIdHandler private constructor() {
    var adData = AdData()
        private set

    fun loadAdData(json: String) {
        adData = AdData.parse(json, BannerIdHandler.getInstance().getAppId())
    }

    /** A rectangle module may set up its SDK only for a unit of the list that has a keyset. */
    fun canInit(unit: String?): Boolean =
        unit != null && unit in adData.rect && adData.keysets?.containsKey(unit) == true

    companion object {
        private val instance = RectAdIdHandler()

        @JvmStatic
        fun getInstance(): RectAdIdHandler = instance
    }
}
