/*
 * Pairs a delivery box with the image path used to build its row image.
 */
package lib.bible.delivery

data class DeliveryBoxItem(
    val deliveryBox: DeliveryBox,
    val imageUrl: String,
)
