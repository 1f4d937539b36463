/*
 * Gson-mapped notification setting: an enable flag, readable only through getEnable, and a
 * duration.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    @SerializedName("enable")
    private var enable: Boolean,

    @SerializedName("duration")
    var duration: Long
) {

    fun getEnable() = enable
}
