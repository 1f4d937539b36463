/*
 * Holds one delivery box's display data; its type string is matched against the four companion
 * constants to choose how each row view is bound.
 */
package lib.bible.delivery

data class DeliveryBox(
    val gap: Long,
    val title: String,
    val content: String,
    val deliveryTime: String,
    val type: String,
    val extraData: String?,
    val extraData2: String?,
    var indexString: String,
) {
    companion object {
        val typeMemo = "TYPE_MEMO"
        val typeEmotion = "TYPE_EMOTION"
        val typeWeather = "TYPE_WEATHER"
        val typeDelivery = "TYPE_DELIVERY"
    }
}
