/*
 * Holds three booleans and a mutable extraStr; isRecommend defaults to false and extraStr to null.
 */
package lib.bible.events

data class ChapterFlagEvent(val isFirstOfVerse: Boolean, val isEndOfVerse: Boolean, val isRecommend: Boolean = false, var extraStr: String? = null)
