/*
 * Formats a verse's heading from its book title plus a chapter and verse suffix.
 */
package lib.bible.writingpractice.ui.composables

import lib.bible.writingpractice.data.ui.VerseContent

internal class DatedVerseTitle(private val content: VerseContent) : () -> String {
    /**
     * A -1 in either number drops the suffix. Chapter 3, verse 16 gives "<title> 3:16", while
     * chapter 3, verse -1 gives just the title.
     */
    override fun invoke() =
        content.bookTitle + if (content.chapter != -1 && content.verse != -1) " ${content.chapter}:${content.verse}" else ""
}
