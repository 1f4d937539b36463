/*
 * Gson fills both items from the JSON keys "pray" and "emotion"; keys that are absent leave them
 * null.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

/** The "NOTI_CONFIG" JSON: one item per reminder notification; a missing item schedules none. */
class NotificationConfig {
    @SerializedName("pray")
    var prayItem: NotificationItem? = null

    @SerializedName("emotion")
    var emotionItem: NotificationItem? = null
}
