package lib.bible.writingpractice.ui.composables

// Supplies a float value captured when the instance is created.
private class TodayFloatValue(
    private val value: Float,
) : Function0<Float> {
    /**
     * Returns the same captured value on every call.
     */
    override fun invoke(): Float = value
}
