/*
 * Mutable holder filled by Gson. The JSON keys in @SerializedName differ from the property names,
 * so renaming a property keeps the key it reads.
 */
package lib.bible.utils

import com.google.gson.annotations.SerializedName

/**
 * The "<app>_banner" remote-config JSON of the settings screen's shortcut banner. With a no-arg
 * constructor, Gson keeps these defaults when a key is missing.
 */
class FirebaseBannerConfig {
    @SerializedName("is_show_banner")
    var isShowBanner: Boolean = false

    @SerializedName("banner_text")
    var bannerText: String = ""

    @SerializedName("banner_url")
    var bannerUrl: String = ""

    @SerializedName("banner_img")
    var bannerImg: String = ""
}
