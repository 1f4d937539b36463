package lib.page.core.util

/** One analytics event kept on the device instead of being sent at once. */
data class SampledEvent(
    val eventName: String,
    val createdTime: Long = System.currentTimeMillis()
)
