package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable singleton that names a navigation graph and holds no arguments.
 */
@Serializable
data object ViewContentsNavGraph
