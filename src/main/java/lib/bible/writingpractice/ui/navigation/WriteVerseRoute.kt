/*
 * Serializable route carrying an optional verse and a date string; with no arguments given, both
 * stay empty (null and "").
 */
package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable
import lib.bible.writingpractice.data.ui.VerseContent

@Serializable
data class WriteVerseRoute constructor(
    val verseContent: VerseContent? = null,
    val date: String = ""
)
