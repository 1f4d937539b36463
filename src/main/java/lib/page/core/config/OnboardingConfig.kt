/*
 * Gson-mapped onboarding counts from the JSON keys overlay_request_interval_count and
 * noti_request_next_count.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

data class OnboardingConfig(
    @SerializedName("overlay_request_interval_count")
    private var overlayIntervalCount: Int,

    @SerializedName("noti_request_next_count")
    private var notiRequestNextCount: Int
)
