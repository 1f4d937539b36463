/*
 * Pairs a delivery type string with an optional, untyped prayer map.
 */
package lib.bible.data.user

data class DeliveryData(
        var deliveryType: String,
        var prayMap: LinkedHashMap<*, *>?
)
