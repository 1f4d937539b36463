/*
 * Holds the banner ad list for the whole process in a single, eagerly created instance: the app
 * id, the parsed AdData and a mutable rolling list. setAppId must run before loadAdData, because
 * parsing picks the app's entry by that id. Loading then copies adData.banner into mRollingList,
 * which resetRollingList refills whenever it has been drained.
 */
package lib.page.core.ad

import lib.page.core.connection.AdData

/**
 * Holds this app's banner ad list (from the KEY_APP_AD JSON): the units in rolling order and the
 * keyset of each unit. BannerManager refills its queue from mRollingList.
 */
class BannerIdHandler private constructor() {
    private var appId = ""
    var adData = AdData()
        private set

    /** The banner units in the order they are tried. */
    val mRollingList: MutableList<String> = ArrayList()

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun getAppId(): String = appId

    /** Reads this app's list from the ad JSON and restarts the rolling order. */
    fun loadAdData(json: String) {
        adData = AdData.parse(json, appId)
        resetRollingList()
    }

    fun resetRollingList() {
        mRollingList.clear()
        // Clearing and refilling keeps the same list object, so anyone holding mRollingList sees
        // the new order. A unit is enabled only when keysets is non-null and contains it, so a
        // null unit or null keysets both give false.
        mRollingList.addAll(adData.banner)
    }

    /** A unit can be set up only when the ad list has a keyset for it. */
    fun isEnabled(unit: String?): Boolean = unit != null && adData.keysets?.containsKey(unit) == true

    companion object {
        private val instance = BannerIdHandler()

        @JvmStatic
        fun getInstance(): BannerIdHandler = instance
    }
}
