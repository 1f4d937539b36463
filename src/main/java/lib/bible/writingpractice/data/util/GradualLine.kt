package lib.bible.writingpractice.data.util

/**
 * One body line of a gradual: role 1 is a response (◎), 2 a verse (○), 0 anything else.
 */
data class GradualLine(
    val role: Int,
    val cleanText: String
)
