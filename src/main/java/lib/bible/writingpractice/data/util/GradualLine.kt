package lib.bible.writingpractice.data.util

/**
 * File-private; role is a plain Int, so no range is enforced here.
 */
private data class GradualLine(
    val role: Int,
    val cleanText: String
)
