package lib.bible.writingpractice.data.util

/**
 * Visible only within this file; a block may carry a null responseToken.
 */
private data class GradualBlock(
    val bookName: String,
    val chapterText: String,
    val verseTokens: List<GradualToken>,
    val responseToken: String?
)
