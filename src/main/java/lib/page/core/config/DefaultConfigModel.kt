package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * The "default_settings" remote-config JSON. With a no-arg constructor, Gson keeps these defaults
 * when a key is missing.
 */
class DefaultConfigModel {
    /** 1 shows the overlay popup again after it is closed. */
    @SerializedName("overlay_popup_repeat")
    var overlayPopupRepeat: Int = 0

    /** Moves between verses before an ad is shown. */
    @SerializedName("move_ad_count")
    var moveAdCount: Int = 0
}
