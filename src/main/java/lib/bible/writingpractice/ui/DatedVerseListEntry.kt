/*
 * Shows the completion screen with two actions: returning to the dated verse list by popping the
 * back stack, or handing control to the onCompleted callback.
 */
package lib.bible.writingpractice.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lib.bible.writingpractice.ui.navigation.CompletionScreen
import lib.bible.writingpractice.ui.navigation.DatedVerseListScreen

class DatedVerseListEntry(
    private val controller: NavHostController,
    val onCompleted: () -> Unit
) {
    @Composable
    fun content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CompletionScreen(
            onGoToList = { controller.popToDatedVerseList() },
            onGoToHome = onCompleted
        )
    }

    private fun NavHostController.popToDatedVerseList() {
        // Keeps DatedVerseListScreen on the stack because inclusive is false, and removes only the
        // entries above it.
        this.popBackStack(DatedVerseListScreen, inclusive = false)
    }

}
