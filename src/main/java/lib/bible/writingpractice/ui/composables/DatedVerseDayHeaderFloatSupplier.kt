/*
 * Wraps a fixed Float as a function that returns it on every call.
 */
package lib.bible.writingpractice.ui.composables

class DatedVerseDayHeaderFloatSupplier(private val value: Float): () -> Float {
    override fun invoke(): Float {
        return value
    }
}
