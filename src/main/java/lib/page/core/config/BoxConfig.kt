package lib.page.core.config

import com.google.gson.annotations.SerializedName
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

class BoxConfig {

    companion object {
        const val preloadKey = "is_box_preload"
        const val deliveryAfterBoxKey = "delivery_after_box"
        const val boxLocationKey = "box_location2"
        private const val userSetKey = "box_location_user_set"
        const val locationBottom = "bottom"
        const val locationTop = "top"
        const val locationFull = "full"
        /** Names the preference key that holds the remote box location. */
        const val boxPreferenceKey = "box_preference_key"

        /** The companion itself, for callers that reach these members through an instance. */
        val instance: Companion get() = this

        fun getDeliveryAfterBoxKey(): String {
            return deliveryAfterBoxKey
        }

        fun getLocationBottom(): String {
            return locationBottom
        }

        fun getUserSetKey(): String {
            return userSetKey
        }

        fun getPreloadKey(): String {
            return preloadKey
        }

        fun getLocationFull(): String {
            return locationFull
        }

        fun getBoxLocationKey(): String {
            return boxLocationKey
        }

        fun getLocationTop(): String {
            return locationTop
        }

        /**
         * A non-blank value chosen by the user wins. Otherwise the stored box_location2 is used,
         * and "full" if that is also absent.
         */
        fun getUserBoxLocation(): String {
            val userSetValue = SharedPreferenceManager.getString(getUserSetKey(), "")
            if (userSetValue.isNullOrBlank()) {
                return SharedPreferenceManager.get(getBoxLocationKey(), getLocationFull())
            } else {
                return userSetValue
            }
        }

        fun isLocationBottom(): Boolean {
            return getUserBoxLocation() == getLocationBottom()
        }

        fun isUserSetFull(): Boolean {
            val res = getUserBoxLocation()
            CLog.d("DEV_BOX_LOG", "isUserSetFull result ${res}")
            return res == getLocationFull()
        }

        fun isLocationTop(): Boolean {
            return getUserBoxLocation() == getLocationTop()
        }

        /** In full mode deliveries come full-screen, so no boxes are loaded. */
        fun isBoxSkipped(): Boolean = isUserSetFull()

        fun isEnabled(): Boolean = !isUserSetFull()

        fun isUpTutorialBox(): Boolean = isLocationTop()

        fun isBoxAtTop(): Boolean = isLocationTop()

        fun shouldScrollToTop(): Boolean = isLocationTop()

        /**
         * No placement keeps the pager it was built with: after the settings screen it is rebuilt,
         * so initfindView can move the boxes to the top or bottom copy that was chosen.
         */
        fun isPagerFixed(): Boolean = false


        /**
         * Only "bottom", "top" or "full" are stored; any other value is silently ignored. This
         * writes the user-set key, not box_location2.
         */
        fun saveBoxLocation(location: String) {
            if (location == getLocationBottom() || location == getLocationTop() || location == getLocationFull()) {
                SharedPreferenceManager.putString(getUserSetKey(), location)
            }
        }
    }


    /**
     * With a no-arg constructor, Gson keeps these defaults when a key is missing from the JSON.
     */
    @SerializedName("ad_preload")
    private var adPreload: Boolean = false

    /**
     * This uses the same JSON key as the box_location2 preference that getUserBoxLocation falls
     * back on.
     */
    @SerializedName("box_location2")
    private var boxLocation: String = ""


    fun getAdPreload(): Boolean {
        return adPreload
    }

    fun getBoxLocation(): String {
        return boxLocation
    }


}
