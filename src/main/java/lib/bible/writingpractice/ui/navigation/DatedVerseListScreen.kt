package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable object with no fields, used as a navigation destination.
 */
@Serializable
data object DatedVerseListScreen
