package lib.page.core.config

import com.google.gson.annotations.SerializedName

/** Ad settings from remote config. */
class DefaultAdSettings {
    /** Banner refresh time in milliseconds per banner type, with "default" for the other types. */
    @SerializedName("refresh_durations")
    var refreshDurations: Map<String, Any>? = null
}
