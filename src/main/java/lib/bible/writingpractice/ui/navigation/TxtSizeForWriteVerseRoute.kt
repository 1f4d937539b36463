package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable singleton used as a navigation route that carries no arguments.
 */
@Serializable
data object TxtSizeForWriteVerseRoute
