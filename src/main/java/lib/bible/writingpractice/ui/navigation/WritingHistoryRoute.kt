/*
 * Serializable route with no arguments; as a data object it is a single instance.
 */
package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object WritingHistoryRoute
