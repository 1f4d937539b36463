package lib.bible.writingpractice.data.util

/**
 * One reference block of a gradual title ("<또는>" separates blocks); responseToken may be null.
 */
data class GradualBlock(
    val bookName: String,
    val chapterText: String,
    val verseTokens: List<GradualToken>,
    val responseToken: String?
)
