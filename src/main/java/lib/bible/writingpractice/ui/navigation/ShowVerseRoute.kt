/*
 * A serializable route carrying an optional VerseContent, which is null when the route is built
 * without an argument.
 */
package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable
import lib.bible.writingpractice.data.ui.VerseContent

@Serializable
data class ShowVerseRoute(
    val verseContent: VerseContent? = null
)
